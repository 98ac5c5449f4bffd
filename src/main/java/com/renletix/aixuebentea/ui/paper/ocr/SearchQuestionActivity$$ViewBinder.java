/*
 * Binds the search-question screen's views into the activity's fields and routes clicks on the
 * collect and scan buttons to its onClick. bind must run before the activity touches those fields,
 * and unbind clears them again afterwards.
 */
package com.renletix.aixuebentea.ui.paper.ocr;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.tabbar.TabSegment;

public class SearchQuestionActivity$$ViewBinder<T extends SearchQuestionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the quoted field if the id is missing from
    // the layout, and castView checks the view against the field's type, so a layout mismatch
    // fails at bind time.
    target.imgPhoto = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'"), R.id.imgPhoto, "field 'imgPhoto'");
    target.mTabSegment = (TabSegment) finder.castView((View) finder.findRequiredView(source, R.id.tabSegment, "field 'mTabSegment'"), R.id.tabSegment, "field 'mTabSegment'");
    target.mContentViewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.contentViewPager, "field 'mContentViewPager'"), R.id.contentViewPager, "field 'mContentViewPager'");
    target.llQuestion = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llQuestion, "field 'llQuestion'"), R.id.llQuestion, "field 'llQuestion'");
    target.tvEmpty = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty'"), R.id.tvEmpty, "field 'tvEmpty'");
    // One lookup serves both the field and the click listener, so the message names both uses in
    // case the view is missing.
    view = (View) finder.findRequiredView(source, R.id.tvCollect, "field 'tvCollect' and method 'onClick'");
    target.tvCollect = (TextView) finder.castView(view, R.id.tvCollect, "field 'tvCollect'");
    // The debouncing listener drops rapid repeated clicks before forwarding to onClick, so a
    // double tap does not open the add screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The scan button is bound only for its click, with no field, so unbind has nothing to clear
    // for it.
    view = (View) finder.findRequiredView(source, R.id.tvScan, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled; listeners set in bind stay attached to the views.
    target.imgPhoto = null;
    target.mTabSegment = null;
    target.mContentViewPager = null;
    target.llQuestion = null;
    target.tvEmpty = null;
    target.tvCollect = null;
  }
}
