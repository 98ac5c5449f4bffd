/*
 * Connects LeaveMamageListActivity to its layout. bind looks up six views by id in the source and
 * stores each one in the activity field of the same name. unbind sets the same six fields back to
 * null, so the activity stops holding those views.
 */
package com.renletix.aixuebentea.ui.oa;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class LeaveMamageListActivity$$ViewBinder<T extends LeaveMamageListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView fails, naming the field, when the source has no view with that id. castView
    // reports a view of the wrong type the same way, so a layout change breaks at bind time rather
    // than later.
    target.mLlStateful = (StatefulLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    target.listView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
    target.etSearch = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etSerarch, "field 'etSearch'"), R.id.etSerarch, "field 'etSearch'");
    target.spinnerState = (Spinner) finder.castView((View) finder.findRequiredView(source, R.id.spinnerState, "field 'spinnerState'"), R.id.spinnerState, "field 'spinnerState'");
    target.spinnerType = (Spinner) finder.castView((View) finder.findRequiredView(source, R.id.spinnerType, "field 'spinnerType'"), R.id.spinnerType, "field 'spinnerType'");
  }
  @Override
  public void unbind(T target) {
    target.mLlStateful = null;
    target.refreshLayout = null;
    target.listView = null;
    target.etSearch = null;
    target.spinnerState = null;
    target.spinnerType = null;
  }
}
