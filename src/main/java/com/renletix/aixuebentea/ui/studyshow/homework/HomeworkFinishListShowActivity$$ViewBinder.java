/*
 * Binds eight views from the homework finish list layout to the activity's package-private fields.
 * Clicks on the search icon and on the select button go through debouncing listeners to
 * target.onClick. Every lookup uses findRequiredView, so a layout without one of these ids fails
 * at bind time instead of leaving a field null. unbind nulls the eight fields so the activity no
 * longer holds the views, while the click listeners stay attached to them.
 */
package com.renletix.aixuebentea.ui.studyshow.homework;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class HomeworkFinishListShowActivity$$ViewBinder<T extends HomeworkFinishListShowActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
        // castView casts to the field's declared type, so each id must name a view of that type,
        // here a ListView.
        target.listview = finder.castView(view, R.id.listview, "field 'listview'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
        target.mLlStateful = finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
        view = finder.findRequiredView(source, R.id.hsvGroup, "field 'hsvGroup'");
        target.hsvGroup = finder.castView(view, R.id.hsvGroup, "field 'hsvGroup'");
        view = finder.findRequiredView(source, R.id.llGroup, "field 'llGroup'");
        target.llGroup = finder.castView(view, R.id.llGroup, "field 'llGroup'");
        view = finder.findRequiredView(source, R.id.etKey, "field 'etKey'");
        target.etKey = finder.castView(view, R.id.etKey, "field 'etKey'");
        view = finder.findRequiredView(source, R.id.llStuNames, "field 'llStuNames'");
        target.llStuNames = finder.castView(view, R.id.llStuNames, "field 'llStuNames'");
        view = finder.findRequiredView(source, R.id.tvTip, "field 'tvTip'");
        target.tvTip = finder.castView(view, R.id.tvTip, "field 'tvTip'");
        // Both click targets share one handler, and onClick tells them apart by view id.
        view = finder.findRequiredView(source, R.id.imgSearch, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btnSelect, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.listview = null;
        target.refreshLayout = null;
        target.mLlStateful = null;
        target.hsvGroup = null;
        target.llGroup = null;
        target.etKey = null;
        target.llStuNames = null;
        target.tvTip = null;
    }
}
