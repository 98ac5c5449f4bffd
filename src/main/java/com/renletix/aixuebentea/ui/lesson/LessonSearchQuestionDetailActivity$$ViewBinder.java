/*
 * Binds the detail activity's view fields from a layout source and wires its click handling. bind
 * looks up each required view by id, casts it to the field's declared type and stores it on the
 * target, then routes clicks from the send-reminder text and the finished and not-studied rows to
 * target.onClick. unbind nulls the same thirteen fields so the activity stops holding the views.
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

/**
 * T is bounded by the activity type so the binder can also serve subclasses, whose inherited
 * fields are assigned the same way.
 */
public class LessonSearchQuestionDetailActivity$$ViewBinder<T extends LessonSearchQuestionDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // every field here must exist in the inflated view; castView then converts the view to the
    // field's type.
    target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
    target.tvType = finder.castView((View) finder.findRequiredView(source, R.id.tvType, "field 'tvType'"), R.id.tvType, "field 'tvType'");
    target.llCount = finder.castView((View) finder.findRequiredView(source, R.id.llCount, "field 'llCount'"), R.id.llCount, "field 'llCount'");
    target.llContent = finder.castView((View) finder.findRequiredView(source, R.id.llContent, "field 'llContent'"), R.id.llContent, "field 'llContent'");
    target.tvFinishCount = finder.castView((View) finder.findRequiredView(source, R.id.tvFinishCount, "field 'tvFinishCount'"), R.id.tvFinishCount, "field 'tvFinishCount'");
    target.tvNotFinishCount = finder.castView((View) finder.findRequiredView(source, R.id.tvNotFinishCount, "field 'tvNotFinishCount'"), R.id.tvNotFinishCount, "field 'tvNotFinishCount'");
    View view;
    // tvSendMsg is both a field and a click target, so the view is held in a local to cast it and
    // then attach the listener to the same instance.
    view = finder.findRequiredView(source, R.id.tvSendMsg, "field 'tvSendMsg' and method 'onClick'");
    target.tvSendMsg = finder.castView(view, R.id.tvSendMsg, "field 'tvSendMsg'");
    // The debouncing listener forwards the click to target.onClick, which switches on the view id
    // to decide what happens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.refreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    target.stvCount = finder.castView((View) finder.findRequiredView(source, R.id.stvCount, "field 'stvCount'"), R.id.stvCount, "field 'stvCount'");
    target.stvStartTime = finder.castView((View) finder.findRequiredView(source, R.id.stvStartTime, "field 'stvStartTime'"), R.id.stvStartTime, "field 'stvStartTime'");
    target.stvEndTime = finder.castView((View) finder.findRequiredView(source, R.id.stvEndTime, "field 'stvEndTime'"), R.id.stvEndTime, "field 'stvEndTime'");
    target.hsvGroup = finder.castView((View) finder.findRequiredView(source, R.id.hsvGroup, "field 'hsvGroup'"), R.id.hsvGroup, "field 'hsvGroup'");
    target.llGroup = finder.castView((View) finder.findRequiredView(source, R.id.llGroup, "field 'llGroup'"), R.id.llGroup, "field 'llGroup'");
    // llFinish and llNotStudy only get listeners and are never stored on the target, which is why
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.llFinish, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.llNotStudy, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears every stored field; the click listeners stay on the views themselves.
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
