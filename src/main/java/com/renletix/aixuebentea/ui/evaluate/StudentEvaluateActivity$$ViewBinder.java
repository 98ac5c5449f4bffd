/*
 * Attaches the tab bar and the view pager of StudentEvaluateActivity to its fields, failing with
 * an exception if either id is missing, and sets both fields back to null on unbind.
 */
package com.renletix.aixuebentea.ui.evaluate;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class StudentEvaluateActivity$$ViewBinder<T extends StudentEvaluateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    target.mTabSegment = finder.castView(finder.findRequiredView(source, R.id.tabSegment, "field 'mTabSegment'"), R.id.tabSegment, "field 'mTabSegment'");
    target.mContentViewPager = finder.castView(finder.findRequiredView(source, R.id.contentViewPager, "field 'mContentViewPager'"), R.id.contentViewPager, "field 'mContentViewPager'");
  }

  @Override
  public void unbind(T target) {
    target.mTabSegment = null;
    target.mContentViewPager = null;
  }
}
