/*
 * Looks up the seven views the student homework screen uses by resource id and stores each one in
 * the matching field of the activity. These are the title bar, the homework list and its refresh
 * layout, the state layout, the tab container, the student list and the search box. unbind sets
 * every one of those fields back to null.
 */
package com.renletix.aixuebentea.ui.studyinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class StuHomeworkDetailActivity$$ViewBinder<T extends StuHomeworkDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each required lookup is followed by a cast to the field's type. The quoted field name labels
    // the error ButterKnife raises when the id is absent or the view has another type.
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitleBar'");
    target.mTitleBar = (TitleBar) finder.castView(view, R.id.titlebar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (ListView) finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
    target.mLlStateful = (StatefulLayout) finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
    view = finder.findRequiredView(source, R.id.llTab, "field 'llTab'");
    target.llTab = (LinearLayout) finder.castView(view, R.id.llTab, "field 'llTab'");
    view = finder.findRequiredView(source, R.id.lvStudent, "field 'lvStudent'");
    target.lvStudent = (ListView) finder.castView(view, R.id.lvStudent, "field 'lvStudent'");
    view = finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
    target.etSearch = (EditText) finder.castView(view, R.id.etSearch, "field 'etSearch'");
  }

  @Override
  public void unbind(T target) {
    // After unbinding, these fields are null until the activity is bound again.
    target.mTitleBar = null;
    target.listview = null;
    target.refreshLayout = null;
    target.mLlStateful = null;
    target.llTab = null;
    target.lvStudent = null;
    target.etSearch = null;
  }
}
