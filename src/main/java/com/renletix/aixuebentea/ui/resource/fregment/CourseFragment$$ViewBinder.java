/*
 * Fills CourseFragment's three view fields from the inflated layout when bind runs and clears them
 * when unbind runs, so the fragment only holds these views between those two calls.
 */
package com.renletix.aixuebentea.ui.resource.fregment;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class CourseFragment$$ViewBinder<T extends CourseFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id in source and cast to the field's type; findRequiredView fails
   * with an error naming the field if the layout lacks that id.
   */
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.listview = finder.castView(finder.<View>findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
    target.refreshLayout = finder.castView(finder.<View>findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    target.mLlStateful = finder.castView(finder.<View>findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");
  }

  /**
   * Nulls the same three fields that bind set.
   */
  public void unbind(T target) {
    target.listview = null;
    target.refreshLayout = null;
    target.mLlStateful = null;
  }
}
