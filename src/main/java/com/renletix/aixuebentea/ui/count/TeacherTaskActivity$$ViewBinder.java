/*
 * Binds the three views that TeacherTaskActivity uses. bind finds each required view by id in
 * source, casts it to its field's type, and assigns listview, refreshLayout and mLlStateful.
 * unbind sets the three fields back to null. The quoted field name labels the error if a view is
 * missing or has the wrong type.
 */
package com.renletix.aixuebentea.ui.count;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class TeacherTaskActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.count.TeacherTaskActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The activity dereferences these fields without null checks, so each view must exist in the
    // layout.
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (ListView) finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
    target.mLlStateful = (StatefulLayout) finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, the activity must not use these fields.
    target.listview = null;
    target.refreshLayout = null;
    target.mLlStateful = null;
  }
}
