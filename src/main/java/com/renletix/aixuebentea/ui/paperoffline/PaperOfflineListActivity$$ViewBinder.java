/*
 * Binds PaperOfflineListActivity's list, refresh layout, stateful container and search box to
 * their layout ids, and clears those four fields in unbind. The search field etSearch is looked up
 * under the id etSerarch, so renaming either side must keep the two paired. No click listeners are
 * attached here.
 */
package com.renletix.aixuebentea.ui.paperoffline;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class PaperOfflineListActivity$$ViewBinder<T extends PaperOfflineListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
    target.mLlStateful = finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
    view = finder.findRequiredView(source, R.id.etSerarch, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.etSerarch, "field 'etSearch'");
  }

  @Override
  public void unbind(T target) {
    target.listview = null;
    target.refreshLayout = null;
    target.mLlStateful = null;
    target.etSearch = null;
  }
}
