/*
 * Attaches the views of the dialog's layout to EvaluateDialog through ButterKnife. bind looks up
 * each id in the inflated source, casts it into the matching field, and sends taps on five views
 * to the single onClick handler, which tells them apart by view id. unbind clears only the four
 * stored view fields, because the three views that only take clicks are never kept in fields.
 */
package com.renletix.aixuebentea.ui.evaluate;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.tabbar.TabSegment;

public class EvaluateDialog$$ViewBinder<T extends EvaluateDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent, so the
    // dialog_evaluate layout must contain every id looked up here.
    view = finder.findRequiredView(source, R.id.tabSegment, "field 'mTabSegment'");
    target.mTabSegment = finder.castView(view, R.id.tabSegment, "field 'mTabSegment'");
    view = finder.findRequiredView(source, R.id.contentViewPager, "field 'mContentViewPager'");
    target.mContentViewPager = finder.castView(view, R.id.contentViewPager, "field 'mContentViewPager'");
    view = finder.findRequiredView(source, R.id.tvStudent, "field 'tvStudent' and method 'onClick'");
    target.tvStudent = finder.castView(view, R.id.tvStudent, "field 'tvStudent'");
    // The debouncing listener drops a second click that arrives in the same frame as the first, so
    // a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTag, "field 'tvTag'");
    target.tvTag = finder.castView(view, R.id.tvTag, "field 'tvTag'");
    view = finder.findRequiredView(source, R.id.imgClose, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTextEvaluate, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llTag, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvEditEvaluate, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only fields are cleared here; the click listeners set in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mTabSegment = null;
    target.mContentViewPager = null;
    target.tvStudent = null;
    target.tvTag = null;
  }
}
