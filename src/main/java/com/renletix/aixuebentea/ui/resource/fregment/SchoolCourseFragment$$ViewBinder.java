/*
 * Binds a SchoolCourseFragment's list, refresh layout and stateful container to its fields, and
 * unbind sets them back to null. The fragment depends on bind having run before it reads them.
 */
package com.renletix.aixuebentea.ui.resource.fregment;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class SchoolCourseFragment$$ViewBinder<T extends com.renletix.aixuebentea.ui.resource.fregment.SchoolCourseFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The quoted description names the field in the failure raised when the id is missing, and
    // castView converts the found view to the field's type.
    target.listview = finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
    target.refreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    target.mLlStateful = finder.castView((View) finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields means the fragment holds no views after unbind.
    target.listview = null;
    target.refreshLayout = null;
    target.mLlStateful = null;
  }
}
