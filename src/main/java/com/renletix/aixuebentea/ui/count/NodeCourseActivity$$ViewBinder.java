/*
 * Finds the list view, refresh layout, tab control and stateful layout in the source by resource
 * id, casts each one to its field type and assigns it to the activity. The lookups run in order,
 * so a missing view stops bind before the later fields are set.
 */
package com.renletix.aixuebentea.ui.count;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.tabbar.TabControlView;

public class NodeCourseActivity$$ViewBinder<T extends NodeCourseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (ListView) finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.tcv_select, "field 'mTabControlView'");
    target.mTabControlView = (TabControlView) finder.castView(view, R.id.tcv_select, "field 'mTabControlView'");
    view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
    target.mLlStateful = (StatefulLayout) finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
  }

  /**
   * Nulls all four references that bind set, so the activity drops its views.
   */
  @Override public void unbind(T target) {
    target.listview = null;
    target.refreshLayout = null;
    target.mTabControlView = null;
    target.mLlStateful = null;
  }
}
