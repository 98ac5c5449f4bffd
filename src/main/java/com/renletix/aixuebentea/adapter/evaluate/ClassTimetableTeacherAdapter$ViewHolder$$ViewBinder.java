/*
 * Fills the seven view fields of ClassTimetableTeacherAdapter.ViewHolder from a row's view tree
 * and clears them on unbind. For each field, bind finds the view with the matching id and fails
 * with the given field description when that view is absent. It then casts the view to the field's
 * declared type. A layout that lacks one of these ids, or uses an incompatible widget type,
 * therefore breaks at bind time rather than later. unbind nulls exactly the fields that bind set,
 * so the holder lets go of the row's views.
 */
package com.renletix.aixuebentea.adapter.evaluate;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class ClassTimetableTeacherAdapter$ViewHolder$$ViewBinder<T extends ClassTimetableTeacherAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'");
    target.imgPhoto = finder.castView(view, R.id.imgPhoto, "field 'imgPhoto'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvGradeName, "field 'tvGradeName'");
    target.tvGradeName = finder.castView(view, R.id.tvGradeName, "field 'tvGradeName'");
    view = finder.findRequiredView(source, R.id.tvSubjectName, "field 'tvSubjectName'");
    target.tvSubjectName = finder.castView(view, R.id.tvSubjectName, "field 'tvSubjectName'");
    view = finder.findRequiredView(source, R.id.tvClass, "field 'tvClass'");
    target.tvClass = finder.castView(view, R.id.tvClass, "field 'tvClass'");
    view = finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tvCount, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.tvScoreMark, "field 'tvScoreMark'");
    target.tvScoreMark = finder.castView(view, R.id.tvScoreMark, "field 'tvScoreMark'");
  }

  @Override public void unbind(T target) {
    target.imgPhoto = null;
    target.tvName = null;
    target.tvGradeName = null;
    target.tvSubjectName = null;
    target.tvClass = null;
    target.tvCount = null;
    target.tvScoreMark = null;
  }
}
