/*
 * Copies the refresh layout, list view and stateful layout of the record-list screen into the
 * activity's fields, and nulls them in unbind. The stateful view has the id ll_stateful but is
 * stored in the field mLlStateful. A missing id makes findRequiredView fail with a message naming
 * that field.
 */
package com.renletix.aixuebentea.ui.homevisiting;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class HomeVisitingRecordListActivity$$ViewBinder<T extends HomeVisitingRecordListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
    target.mLlStateful = finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
  }

  @Override
  public void unbind(T target) {
    target.refreshLayout = null;
    target.listview = null;
    target.mLlStateful = null;
  }
}
