/*
 * Binds and clears the list, refresh layout and state layout fields of the unreleased-homework
 * screen. Every lookup in bind is required, so a layout lacking any of the three ids fails at bind
 * time rather than later on first use.
 */
package com.renletix.aixuebentea.ui.homework;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class UnReleaseHomeworkListActivity$$ViewBinder<T extends UnReleaseHomeworkListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.listview = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        target.mLlStateful = (StatefulLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields that bind set, so the activity keeps no reference to the
        // unbound views.
        target.listview = null;
        target.refreshLayout = null;
        target.mLlStateful = null;
    }
}
