/*
 * Fills the two text views of a TaskEbookListAdapter.ViewHolder from a row view and clears them
 * again. bind looks up each required view by id in the source and casts it into the holder field,
 * and unbind sets both fields back to null.
 */
package com.renletix.aixuebentea.adapter.task;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class TaskEbookListAdapter$ViewHolder$$ViewBinder<T extends TaskEbookListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvRead, "field 'tvRead'");
    target.tvRead = finder.castView(view, R.id.tvRead, "field 'tvRead'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvRead = null;
  }
}
