/*
 * Fills a SchoolLearnPackageFragment's listview, refreshLayout and mLlStateful from the inflated
 * layout, and unbind resets them to null. The fragment expects bind to be done before its initView
 * uses these fields.
 */
package com.renletix.aixuebentea.ui.resource.fregment;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class SchoolLearnPackageFragment$$ViewBinder<T extends com.renletix.aixuebentea.ui.resource.fregment.SchoolLearnPackageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A missing id makes findRequiredView fail with the quoted field text, and castView turns the
    // view into the field's declared type.
    target.listview = finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
    target.refreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    target.mLlStateful = finder.castView((View) finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");
  }

  @Override
  public void unbind(T target) {
    // After this runs, the fragment no longer refers to any of the three views.
    target.listview = null;
    target.refreshLayout = null;
    target.mLlStateful = null;
  }
}
