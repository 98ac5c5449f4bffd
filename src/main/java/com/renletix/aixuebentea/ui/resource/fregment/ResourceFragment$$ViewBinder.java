/*
 * Copies the three views a ResourceFragment needs from the inflated layout into its fields, and
 * clears them on unbind. bind must run on the inflated view before the fragment uses listview,
 * refreshLayout or mLlStateful.
 */
package com.renletix.aixuebentea.ui.resource.fregment;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class ResourceFragment$$ViewBinder<T extends com.renletix.aixuebentea.ui.resource.fregment.ResourceFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted field description if the id is not in the layout, and
    // castView converts the view to the field's type.
    target.listview = finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
    target.refreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    target.mLlStateful = finder.castView((View) finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the fragment's hold on the views once the layout is gone.
    target.listview = null;
    target.refreshLayout = null;
    target.mLlStateful = null;
  }
}
