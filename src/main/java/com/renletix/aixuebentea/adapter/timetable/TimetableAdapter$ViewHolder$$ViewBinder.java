/*
 * Wires a timetable row holder to its three text views: bind finds each view by id in the source,
 * casts it to the field's type and stores it, and unbind sets the same three fields back to null
 * so the holder drops its view references.
 */
package com.renletix.aixuebentea.adapter.timetable;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class TimetableAdapter$ViewHolder$$ViewBinder<T extends com.renletix.aixuebentea.adapter.timetable.TimetableAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvLesson, "field 'tvLesson'");
    target.tvLesson = finder.castView(view, R.id.tvLesson, "field 'tvLesson'");
    view = finder.findRequiredView(source, R.id.tvClassName, "field 'tvClassName'");
    target.tvClassName = finder.castView(view, R.id.tvClassName, "field 'tvClassName'");
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
  }

  @Override
  public void unbind(T target) {
    target.tvLesson = null;
    target.tvClassName = null;
    target.tvDate = null;
  }
}
