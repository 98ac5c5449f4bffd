/*
 * Binds five views of UserPointActivity's layout to its fields by id; none of them gets a click
 * listener. bind throws if any id is missing, and unbind clears the same five fields.
 */
package com.renletix.aixuebentea.ui.user;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class UserPointActivity$$ViewBinder<T extends UserPointActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.stvTotalPoint = finder.castView((View)finder.findRequiredView(source, R.id.stvTotalPoint, "field 'stvTotalPoint'"), R.id.stvTotalPoint, "field 'stvTotalPoint'");
    target.stvAvailablePoint = finder.castView((View)finder.findRequiredView(source, R.id.stvAvailablePoint, "field 'stvAvailablePoint'"), R.id.stvAvailablePoint, "field 'stvAvailablePoint'");
    target.listview = finder.castView((View)finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
    target.refreshLayout = finder.castView((View)finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    // The field is named mLlStateful, but its view id is ll_stateful.
    target.mLlStateful = finder.castView((View)finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");
  }

  @Override
  public void unbind(T target) {
    target.stvTotalPoint = null;
    target.stvAvailablePoint = null;
    target.listview = null;
    target.refreshLayout = null;
    target.mLlStateful = null;
  }
}
