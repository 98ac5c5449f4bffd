/*
 * Binds the four view fields the group-user picker reads: the selected-user and group flow layouts
 * and their two stateful wrappers. Taps on the save button go to the activity's onClick. tvSave
 * gets only a debounced listener and no field, so unbind nulls just the other four.
 */
package com.renletix.aixuebentea.ui.taskclock;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class SelectGroupUserActivity$$ViewBinder<T extends SelectGroupUserActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ftlUser, "field 'ftlUser'");
    target.ftlUser = finder.castView(view, R.id.ftlUser, "field 'ftlUser'");
    view = finder.findRequiredView(source, R.id.ftlAllGroup, "field 'ftlAllGroup'");
    target.ftlAllGroup = finder.castView(view, R.id.ftlAllGroup, "field 'ftlAllGroup'");
    view = finder.findRequiredView(source, R.id.sflAll, "field 'sflAll'");
    target.sflAll = finder.castView(view, R.id.sflAll, "field 'sflAll'");
    view = finder.findRequiredView(source, R.id.sflSelected, "field 'sflSelected'");
    target.sflSelected = finder.castView(view, R.id.sflSelected, "field 'sflSelected'");
    // Required even though it has no field: a layout without tvSave makes bind fail.
    view = finder.findRequiredView(source, R.id.tvSave, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ftlUser = null;
    target.ftlAllGroup = null;
    target.sflAll = null;
    target.sflSelected = null;
  }
}
