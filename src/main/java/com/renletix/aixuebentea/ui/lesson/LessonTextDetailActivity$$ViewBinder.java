/*
 * Binds the views of the lesson-item detail screen to the activity's fields and attaches its click
 * handlers, then clears those fields again. bind looks up each view by resource id in the given
 * source, casts it to the field's type and stores it on the target. Three views, tvSendMsg,
 * llFinish and llNotStudy, also get a listener that forwards to target.onClick. unbind nulls the
 * eleven view fields and does not touch the listeners.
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

public class LessonTextDetailActivity$$ViewBinder<T extends LessonTextDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup, so each listener has to be attached right
    // after its own lookup and before the next assignment replaces the view.
    View view;
    // findRequiredView fails when the id is absent from the source, and the last string names the
    // field in that error.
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
    // The description names both the field and onClick because this one view is stored in a field
    // and also routed to the click handler.
    view = finder.findRequiredView(source, R.id.tvSendMsg, "field 'tvSendMsg' and method 'onClick'");
    target.tvSendMsg = finder.castView(view, R.id.tvSendMsg, "field 'tvSendMsg'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on the
    // reminder button reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.stvStudyRequirement, "field 'stvStudyRequirement'");
    target.stvStudyRequirement = finder.castView(view, R.id.stvStudyRequirement, "field 'stvStudyRequirement'");
    view = finder.findRequiredView(source, R.id.hsvGroup, "field 'hsvGroup'");
    target.hsvGroup = finder.castView(view, R.id.hsvGroup, "field 'hsvGroup'");
    view = finder.findRequiredView(source, R.id.llGroup, "field 'llGroup'");
    target.llGroup = finder.castView(view, R.id.llGroup, "field 'llGroup'");
    // llFinish and llNotStudy have no fields; they are looked up only to attach the shared
    // onClick, which tells the views apart by id.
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
   * Only the field references are cleared, so the activity no longer holds its views after
   * release.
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
    target.stvStudyRequirement = null;
    target.hsvGroup = null;
    target.llGroup = null;
  }
}
