/*
 * Copies the four views of the friend list screen into the activity's fields. bind looks each view
 * up by id in source and casts it to the field's type, and unbind nulls the same four fields. A
 * required lookup fails if the layout lacks an id, and the message names the field, so layout ids
 * and fields must stay in step.
 */
package com.renletix.aixuebentea.ui.schadmin.im;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class IMUserFriendListActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.schadmin.im.IMUserFriendListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.etSearch, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
    target.mLlStateful = finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
  }

  /**
   * Clearing the fields drops the activity's references to the views once they are unbound.
   */
  @Override public void unbind(T target) {
    target.etSearch = null;
    target.listView = null;
    target.refreshLayout = null;
    target.mLlStateful = null;
  }
}
