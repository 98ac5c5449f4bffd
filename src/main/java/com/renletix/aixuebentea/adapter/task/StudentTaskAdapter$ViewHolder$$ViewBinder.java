/*
 * Connects the six widgets of a student task row, from the task name to the end time, to
 * StudentTaskAdapter.ViewHolder, and clears them all on unbind.
 */
package com.renletix.aixuebentea.adapter.task;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class StudentTaskAdapter$ViewHolder$$ViewBinder<T extends StudentTaskAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id here must exist in the row layout and match its field's widget type. ivMore is an
   * image view while the other five are text views, and any mismatch fails with the quoted field
   * name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.taskName, "field 'taskName'");
    target.taskName = finder.castView(view, R.id.taskName, "field 'taskName'");
    view = finder.findRequiredView(source, R.id.tvSubjectName, "field 'tvSubjectName'");
    target.tvSubjectName = finder.castView(view, R.id.tvSubjectName, "field 'tvSubjectName'");
    view = finder.findRequiredView(source, R.id.ivMore, "field 'ivMore'");
    target.ivMore = finder.castView(view, R.id.ivMore, "field 'ivMore'");
    view = finder.findRequiredView(source, R.id.tvCourse, "field 'tvCourse'");
    target.tvCourse = finder.castView(view, R.id.tvCourse, "field 'tvCourse'");
    view = finder.findRequiredView(source, R.id.tvExam, "field 'tvExam'");
    target.tvExam = finder.castView(view, R.id.tvExam, "field 'tvExam'");
    view = finder.findRequiredView(source, R.id.endTime, "field 'endTime'");
    target.endTime = finder.castView(view, R.id.endTime, "field 'endTime'");
  }

  /**
   * Clearing every field drops the holder's references to the row's widgets.
   */
  @Override public void unbind(T target) {
    target.taskName = null;
    target.tvSubjectName = null;
    target.ivMore = null;
    target.tvCourse = null;
    target.tvExam = null;
    target.endTime = null;
  }
}
