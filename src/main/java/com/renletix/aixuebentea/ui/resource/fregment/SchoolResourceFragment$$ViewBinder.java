/*
 * Binds the list, refresh layout and stateful layout of SchoolResourceFragment to its fields by
 * view id, and clears them on unbind. Each lookup is required, so a missing view fails at bind
 * time.
 */
package com.renletix.aixuebentea.ui.resource.fregment;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class SchoolResourceFragment$$ViewBinder<T extends SchoolResourceFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.listview = finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
    target.refreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    target.mLlStateful = finder.castView((View) finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the fragment keeps no references to the old layout's views.
    target.listview = null;
    target.refreshLayout = null;
    target.mLlStateful = null;
  }
}
