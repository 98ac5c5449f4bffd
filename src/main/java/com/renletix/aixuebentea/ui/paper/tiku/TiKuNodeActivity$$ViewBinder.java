/*
 * Connects TiKuNodeActivity to its layout: bind finds the views with ids tabLayout and viewPager
 * in source, casts each to its field type and stores it in the matching field, and unbind sets
 * both back to null. The fields are written directly, so they cannot be private in the activity.
 */
package com.renletix.aixuebentea.ui.paper.tiku;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class TiKuNodeActivity$$ViewBinder<T extends TiKuNodeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
        target.tabLayout = (TabLayout) finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
        view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
        target.viewPager = (ViewPager) finder.castView(view, R.id.viewPager, "field 'viewPager'");
    }

    @Override
    public void unbind(T target) {
        target.tabLayout = null;
        target.viewPager = null;
    }
}
