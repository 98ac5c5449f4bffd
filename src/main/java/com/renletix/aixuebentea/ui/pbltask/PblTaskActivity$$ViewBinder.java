/*
 * Links PblTaskActivity's view fields and clicks to its inflated layout. bind looks up each view
 * by id in source and stores four of them in the target's fields. It also attaches debouncing
 * listeners to six views, and each listener forwards to target.onClick, which tells the views
 * apart by id. unbind clears only the four fields.
 */
package com.renletix.aixuebentea.ui.pbltask;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.XUIWrapContentListView;

public class PblTaskActivity$$ViewBinder<T extends PblTaskActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails when the id is absent, so every id used here must exist in the layout
    // that PblTaskActivity inflates.
    target.listView = (XUIWrapContentListView) finder.castView((View) finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    // This one local is reused for each view that also gets a click listener, so each listener is
    // set on the view looked up just before it.
    View view;
    view = (View) finder.findRequiredView(source, R.id.llQiangDa, "field 'llQiangDa' and method 'onClick'");
    target.llQiangDa = (LinearLayout) finder.castView(view, R.id.llQiangDa, "field 'llQiangDa'");
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvPublish, "field 'tvPublish' and method 'onClick'");
    target.tvPublish = (TextView) finder.castView(view, R.id.tvPublish, "field 'tvPublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tvAddItem, tvOrder, llEdit and llStudent get a listener but no field, and onClick recognises
    // them only by their ids.
    view = (View) finder.findRequiredView(source, R.id.tvAddItem, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvOrder, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.llEdit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.llStudent, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields set in bind are cleared here. The click listeners stay attached to the
    // views.
    target.listView = null;
    target.refreshLayout = null;
    target.llQiangDa = null;
    target.tvPublish = null;
  }
}
