/*
 * Stores the device list screen's list view and state layout in its fields, with no click
 * handling, and clears both on unbind.
 */
package com.renletix.aixuebentea.ui.user;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class DeviceListActivity$$ViewBinder<T extends DeviceListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.listview = finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
    target.mLlStateful = finder.castView((View) finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");
  }

  /**
   * Clears both bound fields.
   */
  @Override public void unbind(T target) {
    target.listview = null;
    target.mLlStateful = null;
  }
}
