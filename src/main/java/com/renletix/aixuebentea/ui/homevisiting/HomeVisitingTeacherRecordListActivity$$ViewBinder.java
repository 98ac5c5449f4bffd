/*
 * Fills the record list screen's refresh layout, list view and stateful layout fields from the
 * inflated layout, and sets them back to null on unbind.
 */
package com.renletix.aixuebentea.ui.homevisiting;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class HomeVisitingTeacherRecordListActivity$$ViewBinder<T extends HomeVisitingTeacherRecordListActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws when an id is missing and castView converts each view to its field's
     * type, so once bind returns all three fields are non-null.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = finder.castView(view, R.id.listview, "field 'listview'");
        view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
        target.mLlStateful = finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
    }

    @Override
    public void unbind(T target) {
        target.refreshLayout = null;
        target.listview = null;
        target.mLlStateful = null;
    }
}
