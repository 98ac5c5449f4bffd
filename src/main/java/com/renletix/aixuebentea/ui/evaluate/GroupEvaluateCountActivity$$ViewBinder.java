/*
 * Connects the activity's annotated fields to the views in its layout and sends clicks to the
 * activity's single onClick method. bind looks up each id with findRequiredView, which fails when
 * the view is missing, and casts it into the matching field. For clickable views it also installs
 * a debouncing listener that forwards the click. The two show-date icons get a listener but no
 * field. unbind sets the eight fields back to null so the activity stops holding the views.
 */
package com.renletix.aixuebentea.ui.evaluate;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class GroupEvaluateCountActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.evaluate.GroupEvaluateCountActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names both the field and the method, so a missing-view error says
    // which binding failed.
    view = finder.findRequiredView(source, R.id.stvGroup, "field 'stvGroup' and method 'onClick'");
    target.stvGroup = finder.castView(view, R.id.stvGroup, "field 'stvGroup'");
    // DebouncingOnClickListener ignores a repeated click that arrives before the previous one has
    // been handled on the main thread, so a quick double tap does not open two dialogs.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Every listener calls the same onClick, and the activity tells the views apart by their
          // id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tabSegment, "field 'mTabSegment'");
    target.mTabSegment = finder.castView(view, R.id.tabSegment, "field 'mTabSegment'");
    view = finder.findRequiredView(source, R.id.contentViewPager, "field 'mContentViewPager'");
    target.mContentViewPager = finder.castView(view, R.id.contentViewPager, "field 'mContentViewPager'");
    view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
    target.mLlStateful = finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
    view = finder.findRequiredView(source, R.id.etStartDate, "field 'etStartDate' and method 'onClick'");
    target.etStartDate = finder.castView(view, R.id.etStartDate, "field 'etStartDate'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.imgClearStartDate, "field 'imgClearStartDate' and method 'onClick'");
    target.imgClearStartDate = finder.castView(view, R.id.imgClearStartDate, "field 'imgClearStartDate'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.etEndDate, "field 'etEndDate' and method 'onClick'");
    target.etEndDate = finder.castView(view, R.id.etEndDate, "field 'etEndDate'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.imgClearEndDate, "field 'imgClearEndDate' and method 'onClick'");
    target.imgClearEndDate = finder.castView(view, R.id.imgClearEndDate, "field 'imgClearEndDate'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // imgShowStartDate has a click binding but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.imgShowStartDate, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.imgShowEndDate, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay on the views.
    target.stvGroup = null;
    target.mTabSegment = null;
    target.mContentViewPager = null;
    target.mLlStateful = null;
    target.etStartDate = null;
    target.imgClearStartDate = null;
    target.etEndDate = null;
    target.imgClearEndDate = null;
  }
}
