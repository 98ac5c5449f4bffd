/*
 * Attaches the detail screen's tab bar and view pager to SchoolClassEvaluateDetailActivity by id,
 * failing if either is missing from the layout. unbind nulls both fields. No click listeners are
 * installed.
 */
package com.renletix.aixuebentea.ui.evaluate;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.tabbar.TabSegment;

public class SchoolClassEvaluateDetailActivity$$ViewBinder<T extends SchoolClassEvaluateDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tabSegment, "field 'mTabSegment'");
        target.mTabSegment = finder.castView(view, R.id.tabSegment, "field 'mTabSegment'");
        view = finder.findRequiredView(source, R.id.contentViewPager, "field 'mContentViewPager'");
        target.mContentViewPager = finder.castView(view, R.id.contentViewPager, "field 'mContentViewPager'");
    }

    @Override
    public void unbind(T target) {
        target.mTabSegment = null;
        target.mContentViewPager = null;
    }
}
