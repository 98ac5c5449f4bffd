/*
 * Hooks an UnMarkHomeworkAdapter row holder to its views through ButterKnife. bind finds nine
 * required views by id in the source and casts each into the holder field of the same name, so the
 * layout must contain all nine ids with view types that fit those fields. unbind nulls the same
 * nine fields. Both lists have to change together whenever a holder field is added or removed.
 */
package com.renletix.aixuebentea.adapter.homework;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class UnMarkHomeworkAdapter$ViewHolder$$ViewBinder<T extends UnMarkHomeworkAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and is what appears in the error when this view is
    // missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvSubjectName, "field 'tvSubjectName'");
    target.tvSubjectName = finder.castView(view, R.id.tvSubjectName, "field 'tvSubjectName'");
    view = finder.findRequiredView(source, R.id.endTime, "field 'endTime'");
    target.endTime = finder.castView(view, R.id.endTime, "field 'endTime'");
    view = finder.findRequiredView(source, R.id.groupUser, "field 'groupUser'");
    target.groupUser = finder.castView(view, R.id.groupUser, "field 'groupUser'");
    view = finder.findRequiredView(source, R.id.tvFinishCount, "field 'tvFinishCount'");
    target.tvFinishCount = finder.castView(view, R.id.tvFinishCount, "field 'tvFinishCount'");
    view = finder.findRequiredView(source, R.id.tvQuestionCount, "field 'tvQuestionCount'");
    target.tvQuestionCount = finder.castView(view, R.id.tvQuestionCount, "field 'tvQuestionCount'");
    // llQuestion and llFinish are cast into LinearLayout fields, so these ids must be
    // LinearLayouts or subclasses in the layout.
    view = finder.findRequiredView(source, R.id.llQuestion, "field 'llQuestion'");
    target.llQuestion = finder.castView(view, R.id.llQuestion, "field 'llQuestion'");
    view = finder.findRequiredView(source, R.id.llFinish, "field 'llFinish'");
    target.llFinish = finder.castView(view, R.id.llFinish, "field 'llFinish'");
    view = finder.findRequiredView(source, R.id.tvShow, "field 'tvShow'");
    target.tvShow = finder.castView(view, R.id.tvShow, "field 'tvShow'");
  }

  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.tvSubjectName = null;
    target.endTime = null;
    target.groupUser = null;
    target.tvFinishCount = null;
    target.tvQuestionCount = null;
    target.llQuestion = null;
    target.llFinish = null;
    target.tvShow = null;
  }
}
