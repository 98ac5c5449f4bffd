/*
 * Binds the course name and watch count views of a TaskWatchRecordAdapter row holder by id, and
 * clears both fields on unbind; the row layout needs both ids, because findRequiredView throws on
 * a missing one.
 */
package com.renletix.aixuebentea.adapter.task;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.renletix.aixuebentea.R;

public class TaskWatchRecordAdapter$ViewHolder$$ViewBinder<T extends TaskWatchRecordAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvCourseName, "field 'tvCourseName'");
    target.tvCourseName = finder.castView(view, R.id.tvCourseName, "field 'tvCourseName'");
    view = finder.findRequiredView(source, R.id.tvWatchCount, "field 'tvWatchCount'");
    target.tvWatchCount = finder.castView(view, R.id.tvWatchCount, "field 'tvWatchCount'");
  }

  @Override public void unbind(T target) {
    target.tvCourseName = null;
    target.tvWatchCount = null;
  }
}
