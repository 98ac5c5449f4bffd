/*
 * Wires the feedback activity's view fields to views in its inflated layout and routes taps on
 * seven of those views to the activity's single onClick method. bind runs once per inflation,
 * reusing one local variable for each lookup, then casting and assigning. Two clickable views,
 * tvCancel and llSelectAll, get a listener but no field. unbind clears the fifteen fields; the
 * listeners set here stay attached to their views.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.tabbar.TabControlView;

/**
 * The type bound T lets the binder also serve subclasses of the activity, writing into the
 * package-visible fields they inherit.
 */
public class LessonUserFeedbackActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.lesson.LessonUserFeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description when the id is absent from the layout,
    // so a layout missing any of these views fails while binding rather than later with a null
    // field.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tcv_select, "field 'mTabControlView'");
    target.mTabControlView = (TabControlView) finder.castView(view, R.id.tcv_select, "field 'mTabControlView'");
    view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
    target.mLlStateful = (StatefulLayout) finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
    // The description names both the field and the method, so a missing tvMarkAll is reported as
    // needed by both the field and the click handler.
    view = finder.findRequiredView(source, R.id.tvMarkAll, "field 'tvMarkAll' and method 'onClick'");
    target.tvMarkAll = (TextView) finder.castView(view, R.id.tvMarkAll, "field 'tvMarkAll'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so one quick double tap cannot run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // Every listener forwards to the same onClick, which picks its action by switching on the
        // view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.hsvGroup, "field 'hsvGroup'");
    target.hsvGroup = (HorizontalScrollView) finder.castView(view, R.id.hsvGroup, "field 'hsvGroup'");
    view = finder.findRequiredView(source, R.id.llGroup, "field 'llGroup'");
    target.llGroup = (LinearLayout) finder.castView(view, R.id.llGroup, "field 'llGroup'");
    view = finder.findRequiredView(source, R.id.hsvSubGroup, "field 'hsvSubGroup'");
    target.hsvSubGroup = (HorizontalScrollView) finder.castView(view, R.id.hsvSubGroup, "field 'hsvSubGroup'");
    view = finder.findRequiredView(source, R.id.llSubGroup, "field 'llSubGroup'");
    target.llSubGroup = (LinearLayout) finder.castView(view, R.id.llSubGroup, "field 'llSubGroup'");
    view = finder.findRequiredView(source, R.id.tvNotStart, "field 'tvNotStart' and method 'onClick'");
    target.tvNotStart = (TextView) finder.castView(view, R.id.tvNotStart, "field 'tvNotStart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llCancel, "field 'llCancel' and method 'onClick'");
    target.llCancel = (LinearLayout) finder.castView(view, R.id.llCancel, "field 'llCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llMultipleEvaluate, "field 'llMultipleEvaluate' and method 'onClick'");
    target.llMultipleEvaluate = (LinearLayout) finder.castView(view, R.id.llMultipleEvaluate, "field 'llMultipleEvaluate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llMultipleEvaluateEdit, "field 'llMultipleEvaluateEdit'");
    target.llMultipleEvaluateEdit = (LinearLayout) finder.castView(view, R.id.llMultipleEvaluateEdit, "field 'llMultipleEvaluateEdit'");
    view = finder.findRequiredView(source, R.id.tvMultipleEvaluate, "field 'tvMultipleEvaluate' and method 'onClick'");
    target.tvMultipleEvaluate = (TextView) finder.castView(view, R.id.tvMultipleEvaluate, "field 'tvMultipleEvaluate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgChoose, "field 'imgChoose'");
    target.imgChoose = (ImageView) finder.castView(view, R.id.imgChoose, "field 'imgChoose'");
    // Only a listener is attached here, since the activity keeps no field for this view; the same
    // holds for llSelectAll below.
    view = finder.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llSelectAll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the views be collected once the activity drops them; the click
    // listeners still point at the target until the views themselves go.
    target.listView = null;
    target.mTabControlView = null;
    target.mLlStateful = null;
    target.tvMarkAll = null;
    target.refreshLayout = null;
    target.hsvGroup = null;
    target.llGroup = null;
    target.hsvSubGroup = null;
    target.llSubGroup = null;
    target.tvNotStart = null;
    target.llCancel = null;
    target.llMultipleEvaluate = null;
    target.llMultipleEvaluateEdit = null;
    target.tvMultipleEvaluate = null;
    target.imgChoose = null;
  }
}
