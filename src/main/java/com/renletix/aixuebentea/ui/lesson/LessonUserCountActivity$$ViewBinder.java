/*
 * Looks up each view the activity needs by its resource id in the given source and casts it into
 * the matching field of the target activity. It also attaches click handlers that forward every
 * tap to the activity's single onClick(View) method, which then switches on the view id. bind must
 * run after the layout is in place, because each lookup is required and fails when the view is
 * absent. unbind later clears the view fields so the activity stops holding them.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

/**
 * The type parameter T lets one binder serve the activity and any subclass of it, because every
 * field and onClick are reached through T.
 */
public class LessonUserCountActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.lesson.LessonUserCountActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup in turn. Each listener below is attached to whatever
    // view the local holds at that moment, so a listener must be set before the next lookup
    // overwrites it.
    View view;
    // The description string only feeds the error message raised when the view is missing or has
    // the wrong type.
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
     target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
     target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
     target.mLlStateful = finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
    view = finder.findRequiredView(source, R.id.etSerarch, "field 'etSearch'");
     target.etSearch = finder.castView(view, R.id.etSerarch, "field 'etSearch'");
    // Views such as stvGroup get both a field and a listener. The listener passes the clicked view
    // to target.onClick, so its id selects the branch there.
    view = finder.findRequiredView(source, R.id.stvGroup, "field 'stvGroup' and method 'onClick'");
     target.stvGroup = finder.castView(view, R.id.stvGroup, "field 'stvGroup'");
    // DebouncingOnClickListener ignores a tap that arrives before the previous one has finished
    // dispatching, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
         target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.stvStatus, "field 'stvStatus' and method 'onClick'");
     target.stvStatus = finder.castView(view, R.id.stvStatus, "field 'stvStatus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
         target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llGroup, "field 'llGroup'");
     target.llGroup = finder.castView(view, R.id.llGroup, "field 'llGroup'");
    view = finder.findRequiredView(source, R.id.tvSendMsg, "field 'tvSendMsg' and method 'onClick'");
     target.tvSendMsg = finder.castView(view, R.id.tvSendMsg, "field 'tvSendMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
         target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llCancel, "field 'llCancel' and method 'onClick'");
     target.llCancel = finder.castView(view, R.id.llCancel, "field 'llCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
         target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llMultipleEvaluate, "field 'llMultipleEvaluate' and method 'onClick'");
     target.llMultipleEvaluate = finder.castView(view, R.id.llMultipleEvaluate, "field 'llMultipleEvaluate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
         target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llMultipleEvaluateEdit, "field 'llMultipleEvaluateEdit'");
     target.llMultipleEvaluateEdit = finder.castView(view, R.id.llMultipleEvaluateEdit, "field 'llMultipleEvaluateEdit'");
    view = finder.findRequiredView(source, R.id.tvMultipleEvaluate, "field 'tvMultipleEvaluate' and method 'onClick'");
     target.tvMultipleEvaluate = finder.castView(view, R.id.tvMultipleEvaluate, "field 'tvMultipleEvaluate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
         target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.imgChoose, "field 'imgChoose'");
     target.imgChoose = finder.castView(view, R.id.imgChoose, "field 'imgChoose'");
    // tvCancel, llSelectAll and tvNotStart get only a click handler and no field in the activity,
    // so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
         target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llSelectAll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
         target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvNotStart, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
         target.onClick(v);
      }
    });
  }

  /**
   * Sets the thirteen view fields filled in bind back to null. The click listeners stay attached
   * to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.listview = null;
    target.refreshLayout = null;
    target.mLlStateful = null;
    target.etSearch = null;
    target.stvGroup = null;
    target.stvStatus = null;
    target.llGroup = null;
    target.tvSendMsg = null;
    target.llCancel = null;
    target.llMultipleEvaluate = null;
    target.llMultipleEvaluateEdit = null;
    target.tvMultipleEvaluate = null;
    target.imgChoose = null;
  }
}
