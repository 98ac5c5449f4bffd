/*
 * Connects NewsFragment's title bar, view pager, stateful layout and tab container fields to views
 * in its layout. bind looks up each id in source and casts it to the field's type, failing if any
 * id is missing. unbind nulls the same four fields so the fragment holds no views after teardown.
 */
package com.renletix.aixuebentea.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class NewsFragment$$ViewBinder<T extends com.renletix.aixuebentea.ui.fragment.NewsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titlebar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.contentViewPager, "field 'mContentViewPager'");
    target.mContentViewPager = finder.castView(view, R.id.contentViewPager, "field 'mContentViewPager'");
    view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
    target.mLlStateful = finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
    view = finder.findRequiredView(source, R.id.llTab, "field 'llTab'");
    target.llTab = finder.castView(view, R.id.llTab, "field 'llTab'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.mContentViewPager = null;
    target.mLlStateful = null;
    target.llTab = null;
  }
}
