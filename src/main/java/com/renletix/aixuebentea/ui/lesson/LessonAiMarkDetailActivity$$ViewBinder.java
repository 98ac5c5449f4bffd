/*
 * Binds the detail screen's views to the activity's fields and routes three taps to its onClick.
 * bind looks up each view by id in the source, casts it and stores it on the target. unbind later
 * clears those same fields. Since every lookup is required, a layout that lacks any of these ids
 * makes binding fail instead of leaving a field null.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class LessonAiMarkDetailActivity$$ViewBinder<T extends LessonAiMarkDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per bind, in layout-lookup order. Each findRequiredView call uses its description
   * string only in the error it raises when the id is absent.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvType, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tvType, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.llCount, "field 'llCount'");
    target.llCount = finder.castView(view, R.id.llCount, "field 'llCount'");
    view = finder.findRequiredView(source, R.id.llContent, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.llContent, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.tvFinishCount, "field 'tvFinishCount'");
    target.tvFinishCount = finder.castView(view, R.id.tvFinishCount, "field 'tvFinishCount'");
    view = finder.findRequiredView(source, R.id.tvNotFinishCount, "field 'tvNotFinishCount'");
    target.tvNotFinishCount = finder.castView(view, R.id.tvNotFinishCount, "field 'tvNotFinishCount'");
    // The description names both the field and the method because this view is stored on the
    // target and also gets a click listener.
    view = finder.findRequiredView(source, R.id.tvSendMsg, "field 'tvSendMsg' and method 'onClick'");
    target.tvSendMsg = finder.castView(view, R.id.tvSendMsg, "field 'tvSendMsg'");
    // The debouncing listener ignores further taps until it re-enables itself on the main thread,
    // so a double tap reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.stvCount, "field 'stvCount'");
    target.stvCount = finder.castView(view, R.id.stvCount, "field 'stvCount'");
    view = finder.findRequiredView(source, R.id.stvStartTime, "field 'stvStartTime'");
    target.stvStartTime = finder.castView(view, R.id.stvStartTime, "field 'stvStartTime'");
    view = finder.findRequiredView(source, R.id.stvEndTime, "field 'stvEndTime'");
    target.stvEndTime = finder.castView(view, R.id.stvEndTime, "field 'stvEndTime'");
    view = finder.findRequiredView(source, R.id.hsvGroup, "field 'hsvGroup'");
    target.hsvGroup = finder.castView(view, R.id.hsvGroup, "field 'hsvGroup'");
    view = finder.findRequiredView(source, R.id.llGroup, "field 'llGroup'");
    target.llGroup = finder.castView(view, R.id.llGroup, "field 'llGroup'");
    // llFinish and llNotStudy get only a click listener; no field holds them, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.llFinish, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llNotStudy, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the 13 fields set in bind, so the activity stops holding the views after
   * unbinding; the click listeners stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.tvType = null;
    target.llCount = null;
    target.llContent = null;
    target.tvFinishCount = null;
    target.tvNotFinishCount = null;
    target.tvSendMsg = null;
    target.refreshLayout = null;
    target.stvCount = null;
    target.stvStartTime = null;
    target.stvEndTime = null;
    target.hsvGroup = null;
    target.llGroup = null;
  }
}
