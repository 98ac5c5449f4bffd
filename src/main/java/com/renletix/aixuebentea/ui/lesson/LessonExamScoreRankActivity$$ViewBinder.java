/*
 * Wires the score rank screen's views into its activity. bind looks up each view by id in the
 * given source, stores it in the matching field of the target and routes six clickable views to
 * the target's single onClick method. unbind clears the stored fields again. bind must run after
 * the layout is inflated, since every lookup is required.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class LessonExamScoreRankActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.lesson.LessonExamScoreRankActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout lacking any of these ids fails at bind time
   * with an error naming the field or method from the description string, rather than leaving a
   * null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
    target.mLlStateful = finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
    view = finder.findRequiredView(source, R.id.hsv_container, "field 'hsvContainer'");
    target.hsvContainer = finder.castView(view, R.id.hsv_container, "field 'hsvContainer'");
    view = finder.findRequiredView(source, R.id.hsv, "field 'hsv'");
    target.hsv = finder.castView(view, R.id.hsv, "field 'hsv'");
    view = finder.findRequiredView(source, R.id.etKey, "field 'etKey'");
    target.etKey = finder.castView(view, R.id.etKey, "field 'etKey'");
    view = finder.findRequiredView(source, R.id.llCancel, "field 'llCancel' and method 'onClick'");
    target.llCancel = finder.castView(view, R.id.llCancel, "field 'llCancel'");
    // The debouncing listener drops further clicks until the current one has been dispatched, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.llMultipleEvaluate, "field 'llMultipleEvaluate' and method 'onClick'");
    target.llMultipleEvaluate = finder.castView(view, R.id.llMultipleEvaluate, "field 'llMultipleEvaluate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.llMultipleEvaluateEdit, "field 'llMultipleEvaluateEdit'");
    target.llMultipleEvaluateEdit = finder.castView(view, R.id.llMultipleEvaluateEdit, "field 'llMultipleEvaluateEdit'");
    view = finder.findRequiredView(source, R.id.tvMultipleEvaluate, "field 'tvMultipleEvaluate' and method 'onClick'");
    target.tvMultipleEvaluate = finder.castView(view, R.id.tvMultipleEvaluate, "field 'tvMultipleEvaluate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.imgChoose, "field 'imgChoose'");
    target.imgChoose = finder.castView(view, R.id.imgChoose, "field 'imgChoose'");
    // The search icon, the cancel text and the select-all row are only click sources, so they are
    // looked up and given listeners but never stored on the target.
    view = finder.findRequiredView(source, R.id.imgSearch, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.llSelectAll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Only the ten stored fields are cleared; click listeners set in bind stay on their views and
   * still call back into the target.
   */
  @Override public void unbind(T target) {
    target.listview = null;
    target.mLlStateful = null;
    target.hsvContainer = null;
    target.hsv = null;
    target.etKey = null;
    target.llCancel = null;
    target.llMultipleEvaluate = null;
    target.llMultipleEvaluateEdit = null;
    target.tvMultipleEvaluate = null;
    target.imgChoose = null;
  }
}
