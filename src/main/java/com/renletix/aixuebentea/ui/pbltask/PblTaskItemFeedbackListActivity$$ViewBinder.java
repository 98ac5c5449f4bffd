/*
 * Connects the activity's @Bind fields and @OnClick handler to the views in its layout. bind looks
 * up each id in source through the finder, casts the view and stores it on the target, then wires
 * stvMarkStatus and imgSearch to target.onClick through debouncing listeners; unbind clears the
 * stored fields.
 */
package com.renletix.aixuebentea.ui.pbltask;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.tabbar.TabControlView;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class PblTaskItemFeedbackListActivity$$ViewBinder<T extends PblTaskItemFeedbackListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source; the quoted text names the field or
    // method for that error message.
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (ListView) finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.tcv_select, "field 'mTabControlView'");
    target.mTabControlView = (TabControlView) finder.castView(view, R.id.tcv_select, "field 'mTabControlView'");
    view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
    target.mLlStateful = (StatefulLayout) finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
    view = finder.findRequiredView(source, R.id.etKey, "field 'etKey'");
    target.etKey = (EditText) finder.castView(view, R.id.etKey, "field 'etKey'");
    view = finder.findRequiredView(source, R.id.stvMarkStatus, "field 'stvMarkStatus' and method 'onClick'");
    target.stvMarkStatus = (SuperTextView) finder.castView(view, R.id.stvMarkStatus, "field 'stvMarkStatus'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, then hands the view
    // to target.onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // imgSearch has no field on the activity; only its click is routed to the shared onClick.
    view = finder.findRequiredView(source, R.id.imgSearch, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; the click listeners set in bind stay attached to
    // the views.
    target.listview = null;
    target.refreshLayout = null;
    target.mTabControlView = null;
    target.mLlStateful = null;
    target.etKey = null;
    target.stvMarkStatus = null;
  }
}
