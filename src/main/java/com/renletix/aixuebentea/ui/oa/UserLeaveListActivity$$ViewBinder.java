/*
 * Connects UserLeaveListActivity's bound fields to its layout: bind looks up each required view by
 * id in source, casts it to the field's type and stores it on target, and unbind clears the same
 * four fields.
 */
package com.renletix.aixuebentea.ui.oa;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class UserLeaveListActivity$$ViewBinder<T extends UserLeaveListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // stvType is looked up once and reused for both its field and its click handler; the
    // description text is what the error reports if the id is missing.
    view = finder.findRequiredView(source, R.id.stvType, "field 'stvType' and method 'onClick'");
    target.stvType = finder.castView(view, R.id.stvType, "field 'stvType'");
    // Clicks go through a debouncing listener, which drops rapid repeat taps, before they reach
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mLlStateful = finder.castView(finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");
    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    target.listView = finder.castView(finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    target.stvType = null;
    target.mLlStateful = null;
    target.refreshLayout = null;
    target.listView = null;
  }
}
