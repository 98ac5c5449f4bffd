/*
 * Hooks a StudentHomeworkAdapter row holder to its views through ButterKnife. bind finds the four
 * required views by id in the source and casts each one into the holder field of the same name.
 * unbind sets those same four fields back to null, so the two lists must change together.
 */
package com.renletix.aixuebentea.adapter.homework;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class StudentHomeworkAdapter$ViewHolder$$ViewBinder<T extends StudentHomeworkAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, so the row layout
    // must contain all four ids.
    view = finder.findRequiredView(source, R.id.homeworkName, "field 'homeworkName'");
    target.homeworkName = finder.castView(view, R.id.homeworkName, "field 'homeworkName'");
    view = finder.findRequiredView(source, R.id.tvSubjectName, "field 'tvSubjectName'");
    target.tvSubjectName = finder.castView(view, R.id.tvSubjectName, "field 'tvSubjectName'");
    view = finder.findRequiredView(source, R.id.ivMore, "field 'ivMore'");
    target.ivMore = finder.castView(view, R.id.ivMore, "field 'ivMore'");
    view = finder.findRequiredView(source, R.id.endTime, "field 'endTime'");
    target.endTime = finder.castView(view, R.id.endTime, "field 'endTime'");
  }

  @Override
  public void unbind(T target) {
    target.homeworkName = null;
    target.tvSubjectName = null;
    target.ivMore = null;
    target.endTime = null;
  }
}
