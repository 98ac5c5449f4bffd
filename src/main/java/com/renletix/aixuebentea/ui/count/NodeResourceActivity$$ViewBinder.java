/*
 * Binds the node resource screen's list, refresh layout, tab bar and stateful layout into the
 * activity's fields, and clears all four on unbind.
 */
package com.renletix.aixuebentea.ui.count;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class NodeResourceActivity$$ViewBinder<T extends NodeResourceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    // The field names differ from the ids here: tcv_select fills mTabControlView and ll_stateful
    // fills mLlStateful, so renaming either side must keep this mapping in step.
    view = finder.findRequiredView(source, R.id.tcv_select, "field 'mTabControlView'");
    target.mTabControlView = finder.castView(view, R.id.tcv_select, "field 'mTabControlView'");
    view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
    target.mLlStateful = finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
  }

  @Override
  public void unbind(T target) {
    target.listview = null;
    target.refreshLayout = null;
    target.mTabControlView = null;
    target.mLlStateful = null;
  }
}
