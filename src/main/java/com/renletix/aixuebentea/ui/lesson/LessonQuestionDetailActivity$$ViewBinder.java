/*
 * Connects LessonQuestionDetailActivity to its inflated layout. bind looks up each view the
 * activity needs by resource id, casts it into the matching field, and attaches click listeners
 * that all forward to the activity's single onClick, which then switches on the view id. unbind
 * clears the view fields again. bind must run before the activity touches any of these fields, and
 * after unbind they are null.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.view.View;
import android.webkit.WebView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.XUIWrapContentListView;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

/**
 * Generic over the activity type, so a subclass of LessonQuestionDetailActivity can be bound with
 * the same code. It writes the fields and calls onClick directly, so those members must stay
 * visible to this package.
 */
public class LessonQuestionDetailActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.lesson.LessonQuestionDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view variable is reused for every lookup. The quoted strings only describe the
   * binding in the error raised when a required view is missing or has the wrong type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvType, "field 'tvType'");
    target.tvType = (TextView) finder.castView(view, R.id.tvType, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.llContent, "field 'llContent'");
    target.llContent = (LinearLayout) finder.castView(view, R.id.llContent, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.llCount, "field 'llCount'");
    target.llCount = (LinearLayout) finder.castView(view, R.id.llCount, "field 'llCount'");
    view = finder.findRequiredView(source, R.id.tvFinishCount, "field 'tvFinishCount'");
    target.tvFinishCount = (TextView) finder.castView(view, R.id.tvFinishCount, "field 'tvFinishCount'");
    view = finder.findRequiredView(source, R.id.tvStudyCount, "field 'tvStudyCount'");
    target.tvStudyCount = (TextView) finder.castView(view, R.id.tvStudyCount, "field 'tvStudyCount'");
    view = finder.findRequiredView(source, R.id.tvNotFinishCount, "field 'tvNotFinishCount'");
    target.tvNotFinishCount = (TextView) finder.castView(view, R.id.tvNotFinishCount, "field 'tvNotFinishCount'");
    // tvPre gets both a field and a click listener, so its lookup description names the field and
    // the method together.
    view = finder.findRequiredView(source, R.id.tvPre, "field 'tvPre' and method 'onClick'");
    target.tvPre = (TextView) finder.castView(view, R.id.tvPre, "field 'tvPre'");
    // DebouncingOnClickListener drops a further click that arrives before the previous one has
    // been released through the main thread. A fast double tap on Previous or Next therefore moves
    // only one question.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onClick'");
    target.tvNext = (TextView) finder.castView(view, R.id.tvNext, "field 'tvNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = (TextView) finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tvQuestionContent, "field 'tvQuestionContent'");
    target.tvQuestionContent = (WebView) finder.castView(view, R.id.tvQuestionContent, "field 'tvQuestionContent'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (XUIWrapContentListView) finder.castView(view, R.id.listView, "field 'listView'");
    // The field name differs from the resource id here, which is why the description says
    // mLlStateful rather than ll_stateful.
    view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
    target.mLlStateful = (StatefulLayout) finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.tvSendMsg, "field 'tvSendMsg' and method 'onClick'");
    target.tvSendMsg = (TextView) finder.castView(view, R.id.tvSendMsg, "field 'tvSendMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.hsvGroup, "field 'hsvGroup'");
    target.hsvGroup = (HorizontalScrollView) finder.castView(view, R.id.hsvGroup, "field 'hsvGroup'");
    view = finder.findRequiredView(source, R.id.llGroup, "field 'llGroup'");
    target.llGroup = (LinearLayout) finder.castView(view, R.id.llGroup, "field 'llGroup'");
    // llFinish, llStudy and llNotStudy are bound for clicks only. They have no field on the
    // activity, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.llFinish, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llStudy, "method 'onClick'");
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
   * Nulls every view field so the activity no longer holds the views. The click listeners set in
   * bind stay on the views and still reference the target.
   */
  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.tvType = null;
    target.llContent = null;
    target.llCount = null;
    target.tvFinishCount = null;
    target.tvStudyCount = null;
    target.tvNotFinishCount = null;
    target.tvPre = null;
    target.tvNext = null;
    target.tvNumber = null;
    target.tvQuestionContent = null;
    target.listView = null;
    target.mLlStateful = null;
    target.refreshLayout = null;
    target.tvSendMsg = null;
    target.hsvGroup = null;
    target.llGroup = null;
  }
}
