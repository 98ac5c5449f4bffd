/*
 * Fills the activity's five layout-backed fields in bind and sets the same five fields back to
 * null in unbind, so the activity keeps no view references once it is unbound. Each lookup uses a
 * required-view find followed by a cast to the field's type, so a layout lacking one of these ids,
 * or holding a view of another type, fails at bind time instead of leaving a null field.
 */
package com.renletix.aixuebentea.ui.count;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class TeacherRankActivity$$ViewBinder<T extends TeacherRankActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The quoted field name is only a label that ButterKnife puts into its error message when the
    // id is missing or the cast fails.
    target.mTitleBar = finder.castView((View) finder.findRequiredView(source, R.id.titlebar, "field 'mTitleBar'"), R.id.titlebar, "field 'mTitleBar'");
    target.listview = finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
    target.refreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    target.llTab = finder.castView((View) finder.findRequiredView(source, R.id.llTab, "field 'llTab'"), R.id.llTab, "field 'llTab'");
    target.mLlStateful = finder.castView((View) finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields set in bind; tabView is not listed because it is created in code,
    // not bound from the layout.
    target.mTitleBar = null;
    target.listview = null;
    target.refreshLayout = null;
    target.llTab = null;
    target.mLlStateful = null;
  }
}
