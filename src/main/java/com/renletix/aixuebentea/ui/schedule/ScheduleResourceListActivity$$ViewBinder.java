/*
 * Copies the schedule resource screen's five layout views into its fields, and clears them again.
 * bind looks up each id in source through the finder and casts the view to the field's type.
 * unbind nulls the same five fields, so the activity stops holding those views.
 */
package com.renletix.aixuebentea.ui.schedule;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class ScheduleResourceListActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.schedule.ScheduleResourceListActivity>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field description when the id is absent, so a
        // layout missing any of these ids fails here rather than with a later null dereference in
        // the activity.
        target.mTitleBar = (TitleBar) finder.castView((View) finder.findRequiredView(source, R.id.titlebar, "field 'mTitleBar'"), R.id.titlebar, "field 'mTitleBar'");
        target.llTab = ((LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llTab, "field 'llTab'"), R.id.llTab, "field 'llTab'"));
        target.listview = ((ListView) finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'"));
        target.refreshLayout = ((SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'"));
        target.mLlStateful = ((StatefulLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'"));
    }

    @Override
    public void unbind(T target) {
        // Must list the same fields as bind; a field left out would keep its view referenced after
        // unbind.
        target.mTitleBar = null;
        target.llTab = null;
        target.listview = null;
        target.refreshLayout = null;
        target.mLlStateful = null;
    }
}
