/*
 * Attaches the tab bar and view pager of the evaluation item editor to EvaluateItemActivity
 * through ButterKnife; a missing id fails with an error naming the field, and unbind nulls both
 * fields.
 */
package com.renletix.aixuebentea.ui.evaluate;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.tabbar.TabSegment;

public class EvaluateItemActivity$$ViewBinder<T extends EvaluateItemActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabSegment, "field 'mTabSegment'");
    target.mTabSegment = finder.castView(view, R.id.tabSegment, "field 'mTabSegment'");
    view = finder.findRequiredView(source, R.id.contentViewPager, "field 'mContentViewPager'");
    target.mContentViewPager = finder.castView(view, R.id.contentViewPager, "field 'mContentViewPager'");
  }

  /**
   * Only these two fields were set, so only they are cleared.
   */
  @Override public void unbind(T target) {
    target.mTabSegment = null;
    target.mContentViewPager = null;
  }
}
