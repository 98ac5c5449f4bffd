/*
 * Fills the eleven view fields of SubjectRankAdapter.ViewHolder from a row view and clears them on
 * unbind. Each field is found by id in the source and cast to its declared type. A missing id, or
 * a view of another type, makes the binding throw, so the row layout must contain all eleven ids
 * with matching widget types. unbind resets exactly the fields set by bind.
 */
package com.renletix.aixuebentea.adapter.count;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class SubjectRankAdapter$ViewHolder$$ViewBinder<T extends SubjectRankAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single reference is reused; each value is cast and stored before the next lookup replaces
    // it.
    View view;
    // The photo field is bound to the id imgPhoto, so the field name and the id differ here;
    // renaming either side must keep this pairing.
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'photo'");
    target.photo = (ImageView) finder.castView(view, R.id.imgPhoto, "field 'photo'");
    view = finder.findRequiredView(source, R.id.txtSubjectName, "field 'txtSubjectName'");
    target.txtSubjectName = (TextView) finder.castView(view, R.id.txtSubjectName, "field 'txtSubjectName'");
    view = finder.findRequiredView(source, R.id.txtTaskCount, "field 'txtTaskCount'");
    target.txtTaskCount = (TextView) finder.castView(view, R.id.txtTaskCount, "field 'txtTaskCount'");
    view = finder.findRequiredView(source, R.id.txtPaperCount, "field 'txtPaperCount'");
    target.txtPaperCount = (TextView) finder.castView(view, R.id.txtPaperCount, "field 'txtPaperCount'");
    view = finder.findRequiredView(source, R.id.txtHomeworkCount, "field 'txtHomeworkCount'");
    target.txtHomeworkCount = (TextView) finder.castView(view, R.id.txtHomeworkCount, "field 'txtHomeworkCount'");
    view = finder.findRequiredView(source, R.id.txtCourseCount, "field 'txtCourseCount'");
    target.txtCourseCount = (TextView) finder.castView(view, R.id.txtCourseCount, "field 'txtCourseCount'");
    view = finder.findRequiredView(source, R.id.txtResourceCount, "field 'txtResourceCount'");
    target.txtResourceCount = (TextView) finder.castView(view, R.id.txtResourceCount, "field 'txtResourceCount'");
    view = finder.findRequiredView(source, R.id.txtPlanCount, "field 'txtPlanCount'");
    target.txtPlanCount = (TextView) finder.castView(view, R.id.txtPlanCount, "field 'txtPlanCount'");
    view = finder.findRequiredView(source, R.id.txtPackageCount, "field 'txtPackageCount'");
    target.txtPackageCount = (TextView) finder.castView(view, R.id.txtPackageCount, "field 'txtPackageCount'");
    view = finder.findRequiredView(source, R.id.txtLessonPlanCount, "field 'txtLessonPlanCount'");
    target.txtLessonPlanCount = (TextView) finder.castView(view, R.id.txtLessonPlanCount, "field 'txtLessonPlanCount'");
    view = finder.findRequiredView(source, R.id.txtLessonCount, "field 'txtLessonCount'");
    target.txtLessonCount = (TextView) finder.castView(view, R.id.txtLessonCount, "field 'txtLessonCount'");
  }

  @Override
  public void unbind(T target) {
    target.photo = null;
    target.txtSubjectName = null;
    target.txtTaskCount = null;
    target.txtPaperCount = null;
    target.txtHomeworkCount = null;
    target.txtCourseCount = null;
    target.txtResourceCount = null;
    target.txtPlanCount = null;
    target.txtPackageCount = null;
    target.txtLessonPlanCount = null;
    target.txtLessonCount = null;
  }
}
