/*
 * Fills a TaskClockTempletAdapter.ViewHolder's radio button and name text from an item view by id,
 * and clears both references again on unbind.
 */
package com.renletix.aixuebentea.adapter.taskclock;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class TaskClockTempletAdapter$ViewHolder$$ViewBinder<T extends TaskClockTempletAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description if the id is absent, and castView
    // casts the found view to the field's declared type.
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
