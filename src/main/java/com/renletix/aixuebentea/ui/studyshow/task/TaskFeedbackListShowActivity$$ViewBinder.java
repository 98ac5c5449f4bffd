/*
 * Connects TaskFeedbackListShowActivity to its layout. bind looks up each required view in source
 * by its id, casts it into the matching field on target, and gives the search icon and the select
 * button click listeners that both call target.onClick. unbind clears the same eight fields after
 * the activity is done with them. bind must run before the activity reads any of these fields.
 */
package com.renletix.aixuebentea.ui.studyshow.task;

import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class TaskFeedbackListShowActivity$$ViewBinder<T extends TaskFeedbackListShowActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a missing id makes findRequiredView fail and report the quoted
    // field name.
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
    target.mLlStateful = finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
    view = finder.findRequiredView(source, R.id.hsvGroup, "field 'hsvGroup'");
    target.hsvGroup = finder.castView(view, R.id.hsvGroup, "field 'hsvGroup'");
    view = finder.findRequiredView(source, R.id.llGroup, "field 'llGroup'");
    target.llGroup = finder.castView(view, R.id.llGroup, "field 'llGroup'");
    view = finder.findRequiredView(source, R.id.etKey, "field 'etKey'");
    target.etKey = finder.castView(view, R.id.etKey, "field 'etKey'");
    view = finder.findRequiredView(source, R.id.llStuNames, "field 'llStuNames'");
    target.llStuNames = finder.castView(view, R.id.llStuNames, "field 'llStuNames'");
    view = finder.findRequiredView(source, R.id.tvTip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tvTip, "field 'tvTip'");
    // These two views get no field. They are used only as click sources, and onClick tells them
    // apart by view id.
    view = finder.findRequiredView(source, R.id.imgSearch, "method 'onClick'");
    // The debouncing listener drops rapid repeat taps, so one tap on search starts at most one
    // reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btnSelect, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared. The click listeners stay on their views, which go away with the
    // activity.
    target.listview = null;
    target.refreshLayout = null;
    target.mLlStateful = null;
    target.hsvGroup = null;
    target.llGroup = null;
    target.etKey = null;
    target.llStuNames = null;
    target.tvTip = null;
  }
}
