/*
 * Links the fields of TeacherScheduleDetailAdapter.ViewHolder to views in an inflated row. bind
 * finds each of three required ids in source and casts it into its field, and unbind clears the
 * same three fields.
 */
package com.renletix.aixuebentea.adapter.schedule;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class TeacherScheduleDetailAdapter$ViewHolder$$ViewBinder<T extends TeacherScheduleDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field llGroupChapter takes the view with id llChapter. The quoted field name is what the
    // error reports if that id is absent from the row.
    view = finder.findRequiredView(source, R.id.llChapter, "field 'llGroupChapter'");
    target.llGroupChapter = finder.castView(view, R.id.llChapter, "field 'llGroupChapter'");
    view = finder.findRequiredView(source, R.id.tvLesson, "field 'tvLesson'");
    target.tvLesson = finder.castView(view, R.id.tvLesson, "field 'tvLesson'");
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
  }

  /**
   * Nulls each bound field so the holder stops referring to the row's views.
   */
  @Override public void unbind(T target) {
    target.llGroupChapter = null;
    target.tvLesson = null;
    target.tvDate = null;
  }
}
