/*
 * Finds the required cbTag checkbox and tvName text view of a task selection row by id and casts
 * each one onto SelectTaskAdapter.ViewHolder. unbind nulls both fields, so the holder drops its
 * references to the row's views.
 */
package com.renletix.aixuebentea.adapter.paper;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class SelectTaskAdapter$ViewHolder$$ViewBinder<T extends SelectTaskAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cbTag, "field 'cbTag'");
    target.cbTag = finder.castView(view, R.id.cbTag, "field 'cbTag'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
  }

  @Override public void unbind(T target) {
    target.cbTag = null;
    target.tvName = null;
  }
}
