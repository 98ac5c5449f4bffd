/*
 * Binds the cancel bar, the tab strip and the page container of the group scoring screen into
 * EvaluateActivity's fields, and unbind clears them. The cancel bar alone also gets a click
 * handler, which forwards taps to the activity's onClick. Any of the three ids missing from the
 * layout fails at bind time.
 */
package com.renletix.aixuebentea.ui.evaluate;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.tabbar.TabSegment;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class EvaluateActivity$$ViewBinder<T extends EvaluateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llCancel, "field 'llCancel' and method 'onClick'");
    target.llCancel = finder.castView(view, R.id.llCancel, "field 'llCancel'");
    // The debouncing listener drops a repeated tap that arrives before the first has been handled,
    // so one cancel is not processed twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTabSegment = finder.castView((View) finder.findRequiredView(source, R.id.tabSegment, "field 'mTabSegment'"), R.id.tabSegment, "field 'mTabSegment'");
    target.mContentViewPager = finder.castView((View) finder.findRequiredView(source, R.id.contentViewPager, "field 'mContentViewPager'"), R.id.contentViewPager, "field 'mContentViewPager'");
  }

  @Override
  public void unbind(T target) {
    target.llCancel = null;
    target.mTabSegment = null;
    target.mContentViewPager = null;
  }
}
