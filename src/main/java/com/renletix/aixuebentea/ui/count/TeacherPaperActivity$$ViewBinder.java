/*
 * Binds the list, refresh container and state layout of a TeacherPaperActivity by id through
 * ButterKnife's finder, and unbind nulls them. initRefreshLayout uses listview and refreshLayout
 * right away, so bind must run before initView.
 */
package com.renletix.aixuebentea.ui.count;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class TeacherPaperActivity$$ViewBinder<T extends TeacherPaperActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted field in the message; castView does
    // the same on a wrong view type.
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (ListView) finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
    target.mLlStateful = (StatefulLayout) finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
  }

  /**
   * After this the three fields are null, so code running past unbind must not use them.
   */
  @Override
  public void unbind(T target) {
    target.listview = null;
    target.refreshLayout = null;
    target.mLlStateful = null;
  }
}
