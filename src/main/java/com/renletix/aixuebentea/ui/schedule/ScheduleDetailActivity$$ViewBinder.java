/*
 * Wires ScheduleDetailActivity's list, refresh layout and stateful layout fields to views in its
 * layout. bind looks up each required view and casts it into its field, and unbind sets all three
 * back to null.
 */
package com.renletix.aixuebentea.ui.schedule;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class ScheduleDetailActivity$$ViewBinder<T extends ScheduleDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.listView = finder.castView(finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    target.mLlStateful = finder.castView(finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");
  }

  /**
   * Clears the fields so the activity no longer refers to the views.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.refreshLayout = null;
    target.mLlStateful = null;
  }
}
