/*
 * Connects the four text views of a course question answer row to CourseQuestionAdapter.ViewHolder
 * and clears them on unbind.
 */
package com.renletix.aixuebentea.adapter.task;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class CourseQuestionAdapter$ViewHolder$$ViewBinder<T extends CourseQuestionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is followed by a cast to the field's type, and a missing id or wrong widget type
   * fails with the quoted field name. The order of the pairs does not matter, because each pair
   * sets its own field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tvRightKey, "field 'tvRightKey'");
    target.tvRightKey = finder.castView(view, R.id.tvRightKey, "field 'tvRightKey'");
    view = finder.findRequiredView(source, R.id.tvResult, "field 'tvResult'");
    target.tvResult = finder.castView(view, R.id.tvResult, "field 'tvResult'");
    view = finder.findRequiredView(source, R.id.tvRight, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tvRight, "field 'tvRight'");
  }

  @Override public void unbind(T target) {
    target.tvUserName = null;
    target.tvRightKey = null;
    target.tvResult = null;
    target.tvRight = null;
  }
}
