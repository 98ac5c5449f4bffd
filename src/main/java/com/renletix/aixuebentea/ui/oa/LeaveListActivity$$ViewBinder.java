/*
 * Binds LeaveListActivity's stateful container, refresh layout, list view and two spinners by
 * resource id, and nulls them in unbind. Unlike the detail binder, it adds no listeners; the
 * activity attaches the list and spinner listeners itself in initView, so bind must run before
 * that.
 */
package com.renletix.aixuebentea.ui.oa;

import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class LeaveListActivity$$ViewBinder<T extends LeaveListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A missing id throws with the quoted field description, so the layout must contain all five
    // ids.
    target.mLlStateful = finder.castView((View) finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");
    target.refreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    target.listView = finder.castView((View) finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
    target.spinnerState = finder.castView((View) finder.findRequiredView(source, R.id.spinnerState, "field 'spinnerState'"), R.id.spinnerState, "field 'spinnerState'");
    target.spinnerType = finder.castView((View) finder.findRequiredView(source, R.id.spinnerType, "field 'spinnerType'"), R.id.spinnerType, "field 'spinnerType'");
  }

  /**
   * Clears the five fields set in bind so the activity no longer references the views.
   */
  @Override
  public void unbind(T target) {
    target.mLlStateful = null;
    target.refreshLayout = null;
    target.listView = null;
    target.spinnerState = null;
    target.spinnerType = null;
  }
}
