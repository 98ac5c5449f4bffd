/*
 * Binds SubGroupListActivity's list view and stateful layout fields to the views with matching
 * ids: bind finds each required view through the finder and casts it into the target's field.
 * Unbind nulls both fields so the activity stops holding those views.
 */
package com.renletix.aixuebentea.ui.group;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class SubGroupListActivity$$ViewBinder<T extends SubGroupListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
    target.mLlStateful = finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
  }

  @Override
  public void unbind(T target) {
    target.listview = null;
    target.mLlStateful = null;
  }
}
