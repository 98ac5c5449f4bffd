/*
 * Connects HomeworkCommentListActivity to its layout: the list, the refresh layout and the state
 * layout fill the activity's fields. The llAddTag view is not stored, but its clicks are routed to
 * the activity's onClick.
 */
package com.renletix.aixuebentea.ui.homework;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class HomeworkCommentListActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.homework.HomeworkCommentListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
    target.mLlStateful = finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
    // This view is looked up only to attach the click handler and is never assigned to a field.
    view = finder.findRequiredView(source, R.id.llAddTag, "method 'onClick'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so one tap cannot open the input dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the three fields are cleared; the click listener stays on the llAddTag view.
    target.listview = null;
    target.refreshLayout = null;
    target.mLlStateful = null;
  }
}
