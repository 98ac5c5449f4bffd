/*
 * Binds the chapter container and the lesson and date labels of a schedule detail row onto a
 * ScheduleDetailAdapter.ViewHolder. Binding fails with an error naming the field if a required
 * view is missing or has the wrong type, and unbind nulls the same three fields.
 */
package com.renletix.aixuebentea.adapter.schedule;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class ScheduleDetailAdapter$ViewHolder$$ViewBinder<T extends ScheduleDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llChapter, "field 'llChapter'");
    target.llChapter = finder.castView(view, R.id.llChapter, "field 'llChapter'");
    view = finder.findRequiredView(source, R.id.tvLesson, "field 'tvLesson'");
    target.tvLesson = finder.castView(view, R.id.tvLesson, "field 'tvLesson'");
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
  }

  @Override public void unbind(T target) {
    target.llChapter = null;
    target.tvLesson = null;
    target.tvDate = null;
  }
}
