/*
 * Binds the notice list screen's views. bind looks up the list view, the refresh layout and the
 * stateful container by resource id in the given source, casts each one and assigns it to the
 * matching field of the target; a lookup fails if a required view is absent. unbind clears those
 * three fields so the target holds no view references afterwards.
 */
package com.renletix.aixuebentea.ui.dept;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class DeptNoticeListActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.dept.DeptNoticeListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
    target.mLlStateful = finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
  }

  @Override
  public void unbind(T target) {
    target.listview = null;
    target.refreshLayout = null;
    target.mLlStateful = null;
  }
}
