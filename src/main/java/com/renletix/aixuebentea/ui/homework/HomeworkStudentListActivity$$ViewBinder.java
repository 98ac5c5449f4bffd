/*
 * Connects HomeworkStudentListActivity's view fields and its single onClick handler to the views
 * of its inflated layout. bind looks up each view by resource id in the source and casts it into
 * the matching field of the target. For clickable views it also installs a listener that forwards
 * the tap to target.onClick. unbind later nulls the same fields. bind can only succeed once the
 * layout containing every listed id is in place, because every lookup is required.
 */
package com.renletix.aixuebentea.ui.homework;

import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

// Generated code from Butter Knife. Do not modify!
public class HomeworkStudentListActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.homework.HomeworkStudentListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws, naming the field or method from its description string,
   * when the id is absent, so a layout missing any of these ids cannot be bound; castView then
   * assigns the view as the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titlebar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
    target.mLlStateful = finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
    view = finder.findRequiredView(source, R.id.llGroup, "field 'llGroup'");
    target.llGroup = finder.castView(view, R.id.llGroup, "field 'llGroup'");
    view = finder.findRequiredView(source, R.id.hsvSubGroup, "field 'hsvSubGroup'");
    target.hsvSubGroup = finder.castView(view, R.id.hsvSubGroup, "field 'hsvSubGroup'");
    view = finder.findRequiredView(source, R.id.llSubGroup, "field 'llSubGroup'");
    target.llSubGroup = finder.castView(view, R.id.llSubGroup, "field 'llSubGroup'");
    view = finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.etSearch, "field 'etSearch'");
    // This view both fills a field and receives clicks, which is why its description names the
    // field and the method.
    view = finder.findRequiredView(source, R.id.tvSendMsg, "field 'tvSendMsg' and method 'onClick'");
    target.tvSendMsg = finder.castView(view, R.id.tvSendMsg, "field 'tvSendMsg'");
    // DebouncingOnClickListener drops a click that arrives right after another one, so a rapid
    // double tap reaches target.onClick once; every listener here passes the tapped view so
    // onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llCancel, "field 'llCancel' and method 'onClick'");
    target.llCancel = finder.castView(view, R.id.llCancel, "field 'llCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llMultipleEvaluate, "field 'llMultipleEvaluate' and method 'onClick'");
    target.llMultipleEvaluate = finder.castView(view, R.id.llMultipleEvaluate, "field 'llMultipleEvaluate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llMultipleEvaluateEdit, "field 'llMultipleEvaluateEdit'");
    target.llMultipleEvaluateEdit = finder.castView(view, R.id.llMultipleEvaluateEdit, "field 'llMultipleEvaluateEdit'");
    view = finder.findRequiredView(source, R.id.tvMultipleEvaluate, "field 'tvMultipleEvaluate' and method 'onClick'");
    target.tvMultipleEvaluate = finder.castView(view, R.id.tvMultipleEvaluate, "field 'tvMultipleEvaluate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgChoose, "field 'imgChoose'");
    target.imgChoose = finder.castView(view, R.id.imgChoose, "field 'imgChoose'");
    view = finder.findRequiredView(source, R.id.llMarkStatus, "field 'llMarkStatus'");
    target.llMarkStatus = finder.castView(view, R.id.llMarkStatus, "field 'llMarkStatus'");
    view = finder.findRequiredView(source, R.id.stvMarkStatus, "field 'stvMarkStatus' and method 'onClick'");
    target.stvMarkStatus = finder.castView(view, R.id.stvMarkStatus, "field 'stvMarkStatus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvMinusScore, "field 'tvMinusScore' and method 'onClick'");
    target.tvMinusScore = finder.castView(view, R.id.tvMinusScore, "field 'tvMinusScore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llTab, "field 'llTab'");
    target.llTab = finder.castView(view, R.id.llTab, "field 'llTab'");
    // tvCancel and llSelectAll have no field in the target, so they are looked up only to attach
    // click forwarding and are left out of unbind.
    view = finder.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llSelectAll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the stored view references so the target no longer holds its views; the click listeners
   * set in bind stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.listview = null;
    target.refreshLayout = null;
    target.mLlStateful = null;
    target.llGroup = null;
    target.hsvSubGroup = null;
    target.llSubGroup = null;
    target.etSearch = null;
    target.tvSendMsg = null;
    target.llCancel = null;
    target.llMultipleEvaluate = null;
    target.llMultipleEvaluateEdit = null;
    target.tvMultipleEvaluate = null;
    target.imgChoose = null;
    target.llMarkStatus = null;
    target.stvMarkStatus = null;
    target.tvMinusScore = null;
    target.llTab = null;
  }
}
