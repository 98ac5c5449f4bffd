/*
 * Connects the exam-detail screen's layout to its activity. bind looks up each required view by
 * resource id in the source, casts it into the matching target field, and attaches a debouncing
 * click listener that forwards to target.onClick for eleven clickable ids. Five of those clickable
 * views are also stored in fields, and six (llNotStudy, llNotMark, llMark, llStudy,
 * llQuestionMark, tvClearNotPass) get a listener only. unbind nulls the same seventeen fields that
 * bind assigns, so the two methods must be changed together whenever a bound view is added or
 * removed.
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

/**
 * T is the activity or a subclass of it, so every field written here must be visible from this
 * package, not private.
 */
public class LessonExamDetailActivity$$ViewBinder<T extends LessonExamDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the given description as its message when the id is absent from
    // the layout, so a layout missing any of these ids breaks the screen as soon as bind runs.
    target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
    target.tvType = finder.castView((View) finder.findRequiredView(source, R.id.tvType, "field 'tvType'"), R.id.tvType, "field 'tvType'");
    target.llContent = finder.castView((View) finder.findRequiredView(source, R.id.llContent, "field 'llContent'"), R.id.llContent, "field 'llContent'");
    target.llCount = finder.castView((View) finder.findRequiredView(source, R.id.llCount, "field 'llCount'"), R.id.llCount, "field 'llCount'");
    target.llOperate = finder.castView((View) finder.findRequiredView(source, R.id.llOperate, "field 'llOperate'"), R.id.llOperate, "field 'llOperate'");
    target.tvNotMarkCount = finder.castView((View) finder.findRequiredView(source, R.id.tvNotMarkCount, "field 'tvNotMarkCount'"), R.id.tvNotMarkCount, "field 'tvNotMarkCount'");
    target.tvMarkCount = finder.castView((View) finder.findRequiredView(source, R.id.tvMarkCount, "field 'tvMarkCount'"), R.id.tvMarkCount, "field 'tvMarkCount'");
    target.tvStudyCount = finder.castView((View) finder.findRequiredView(source, R.id.tvStudyCount, "field 'tvStudyCount'"), R.id.tvStudyCount, "field 'tvStudyCount'");
    target.tvNotFinishCount = finder.castView((View) finder.findRequiredView(source, R.id.tvNotFinishCount, "field 'tvNotFinishCount'"), R.id.tvNotFinishCount, "field 'tvNotFinishCount'");
    View view;
    // One lookup serves both the field and the click handler, and the description names both so
    // that a missing view reports which binding needed it.
    view = (View) finder.findRequiredView(source, R.id.tvSendMsg, "field 'tvSendMsg' and method 'onClick'");
    target.tvSendMsg = finder.castView(view, R.id.tvSendMsg, "field 'tvSendMsg'");
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled, so a double tap does not open two dialogs or send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.llFinish, "field 'llFinish' and method 'onClick'");
    target.llFinish = finder.castView(view, R.id.llFinish, "field 'llFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // refreshLayout is only stored here; the activity attaches its own refresh listener later, in
    // initRefreshLayout.
    target.refreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.tvSelfMark, "field 'tvSelfMark' and method 'onClick'");
    target.tvSelfMark = finder.castView(view, R.id.tvSelfMark, "field 'tvSelfMark'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvGroupMark, "field 'tvGroupMark' and method 'onClick'");
    target.tvGroupMark = finder.castView(view, R.id.tvGroupMark, "field 'tvGroupMark'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvMinusScore, "field 'tvMinusScore' and method 'onClick'");
    target.tvMinusScore = finder.castView(view, R.id.tvMinusScore, "field 'tvMinusScore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.hsvGroup = finder.castView((View) finder.findRequiredView(source, R.id.hsvGroup, "field 'hsvGroup'"), R.id.hsvGroup, "field 'hsvGroup'");
    target.llGroup = finder.castView((View) finder.findRequiredView(source, R.id.llGroup, "field 'llGroup'"), R.id.llGroup, "field 'llGroup'");
    ((View) finder.findRequiredView(source, R.id.llNotStudy, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
      // From llNotStudy onward, each view is looked up only to receive a listener; the activity
      // keeps no field for it, so unbind has nothing to clear for these.
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    ((View) finder.findRequiredView(source, R.id.llNotMark, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    ((View) finder.findRequiredView(source, R.id.llMark, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    ((View) finder.findRequiredView(source, R.id.llStudy, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    ((View) finder.findRequiredView(source, R.id.llQuestionMark, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    ((View) finder.findRequiredView(source, R.id.tvClearNotPass, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the seventeen field references, so the activity stops holding its views; the click
   * listeners set in bind are left on the views.
   */
  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.tvType = null;
    target.llContent = null;
    target.llCount = null;
    target.llOperate = null;
    target.tvNotMarkCount = null;
    target.tvMarkCount = null;
    target.tvStudyCount = null;
    target.tvNotFinishCount = null;
    target.tvSendMsg = null;
    target.llFinish = null;
    target.refreshLayout = null;
    target.tvSelfMark = null;
    target.tvGroupMark = null;
    target.tvMinusScore = null;
    target.hsvGroup = null;
    target.llGroup = null;
  }
}
