/*
 * Binds the views of a MarkStudentListActivity layout to its fields and click handler. bind looks
 * up each view by resource id and casts it to the field's type. For clickable views it installs a
 * debouncing listener, and every such listener forwards to the activity's single onClick, which
 * switches on the view id. bind must run once the activity's layout is set, because every lookup
 * is required and a missing id fails at once. unbind later sets the same fields back to null so
 * the activity no longer holds its views.
 */
package com.renletix.aixuebentea.ui.paper;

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

/**
 * T is bounded by MarkStudentListActivity, so the binder can write straight into that activity's
 * package-visible fields.
 */
public class MarkStudentListActivity$$ViewBinder<T extends MarkStudentListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is only needed long enough to assign
    // its field or attach its listener.
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitleBar'");
    target.mTitleBar = (TitleBar) finder.castView(view, R.id.titlebar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (ListView) finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
    target.mLlStateful = (StatefulLayout) finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
    view = finder.findRequiredView(source, R.id.llGroup, "field 'llGroup'");
    target.llGroup = (LinearLayout) finder.castView(view, R.id.llGroup, "field 'llGroup'");
    view = finder.findRequiredView(source, R.id.hsvSubGroup, "field 'hsvSubGroup'");
    target.hsvSubGroup = (HorizontalScrollView) finder.castView(view, R.id.hsvSubGroup, "field 'hsvSubGroup'");
    view = finder.findRequiredView(source, R.id.llSubGroup, "field 'llSubGroup'");
    target.llSubGroup = (LinearLayout) finder.castView(view, R.id.llSubGroup, "field 'llSubGroup'");
    view = finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
    target.etSearch = (EditText) finder.castView(view, R.id.etSearch, "field 'etSearch'");
    // tvSendMsg is both a field and a click source, which is why its description names the field
    // and the onClick method together.
    view = finder.findRequiredView(source, R.id.tvSendMsg, "field 'tvSendMsg' and method 'onClick'");
    target.tvSendMsg = (TextView) finder.castView(view, R.id.tvSendMsg, "field 'tvSendMsg'");
    // The debouncing listener drops a rapid second tap, so one quick double tap does not run
    // onClick twice, for example sending two reminders.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llCancel, "field 'llCancel' and method 'onClick'");
    target.llCancel = (LinearLayout) finder.castView(view, R.id.llCancel, "field 'llCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llMultipleEvaluate, "field 'llMultipleEvaluate' and method 'onClick'");
    target.llMultipleEvaluate = (LinearLayout) finder.castView(view, R.id.llMultipleEvaluate, "field 'llMultipleEvaluate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llMultipleEvaluateEdit is only a field with no listener; the activity toggles its visibility
    // against llMultipleEvaluate when entering and leaving multi-select.
    view = finder.findRequiredView(source, R.id.llMultipleEvaluateEdit, "field 'llMultipleEvaluateEdit'");
    target.llMultipleEvaluateEdit = (LinearLayout) finder.castView(view, R.id.llMultipleEvaluateEdit, "field 'llMultipleEvaluateEdit'");
    view = finder.findRequiredView(source, R.id.tvMultipleEvaluate, "field 'tvMultipleEvaluate' and method 'onClick'");
    target.tvMultipleEvaluate = (TextView) finder.castView(view, R.id.tvMultipleEvaluate, "field 'tvMultipleEvaluate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgChoose, "field 'imgChoose'");
    target.imgChoose = (ImageView) finder.castView(view, R.id.imgChoose, "field 'imgChoose'");
    view = finder.findRequiredView(source, R.id.tvMinusScore, "field 'tvMinusScore' and method 'onClick'");
    target.tvMinusScore = (TextView) finder.castView(view, R.id.tvMinusScore, "field 'tvMinusScore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llTab, "field 'llTab'");
    target.llTab = (LinearLayout) finder.castView(view, R.id.llTab, "field 'llTab'");
    // tvCancel is bound for its click only and gets no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llSelectAll also gets only a click listener; the select-all state it toggles is read from
    // imgChoose's tag in the activity.
    view = finder.findRequiredView(source, R.id.llSelectAll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every field that bind assigned; the click listeners stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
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
    target.tvMinusScore = null;
    target.llTab = null;
  }
}
