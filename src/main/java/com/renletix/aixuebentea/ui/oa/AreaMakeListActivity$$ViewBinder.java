/*
 * Connects the booking list screen's five layout views to the fields of an AreaMakeListActivity
 * and lets go of them again. bind looks up each view by its id in the given source through the
 * Finder, which requires the view to be present and casts it to the field's type. The quoted field
 * name only labels the error the Finder reports when a lookup fails.
 */
package com.renletix.aixuebentea.ui.oa;

import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class AreaMakeListActivity$$ViewBinder<T extends AreaMakeListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The order of lookups does not matter, since no field depends on another.
    target.mLlStateful = (StatefulLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    target.listView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
    target.spinnerNumber = (Spinner) finder.castView((View) finder.findRequiredView(source, R.id.spinnerNumber, "field 'spinnerNumber'"), R.id.spinnerNumber, "field 'spinnerNumber'");
    target.spinnerPlace = (Spinner) finder.castView((View) finder.findRequiredView(source, R.id.spinnerPlace, "field 'spinnerPlace'"), R.id.spinnerPlace, "field 'spinnerPlace'");
  }

  @Override
  public void unbind(T target) {
    // unbind nulls the same five fields that bind set, so the activity keeps no view references
    // after unbinding.
    target.mLlStateful = null;
    target.refreshLayout = null;
    target.listView = null;
    target.spinnerNumber = null;
    target.spinnerPlace = null;
  }
}
