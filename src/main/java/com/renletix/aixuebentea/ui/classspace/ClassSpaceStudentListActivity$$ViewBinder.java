/*
 * Binds the list, refresh container and state layout of the publisher list screen onto the
 * activity's fields. bind must run after the layout is inflated, and unbind clears the same three
 * fields.
 */
package com.renletix.aixuebentea.ui.classspace;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class ClassSpaceStudentListActivity$$ViewBinder<T extends ClassSpaceStudentListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails at bind time if the id is missing from
    // activity_class_space_student_list.
    target.listview = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    target.mLlStateful = (StatefulLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");
  }

  @Override
  public void unbind(T target) {
    // Only clears references; it sends no network calls or listener removals.
    target.listview = null;
    target.refreshLayout = null;
    target.mLlStateful = null;
  }
}
