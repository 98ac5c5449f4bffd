/*
 * Copies the four views the student list screen needs out of the inflated layout into the
 * activity's fields, and clears those fields again on unbind.
 */
package com.renletix.aixuebentea.ui.homevisiting;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class HomeVisitingStudentListActivity$$ViewBinder<T extends HomeVisitingStudentListActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws when an id is missing from the layout instead of leaving a field
     * null, and castView converts each found view to the field's declared type; the search box is
     * looked up under the id etSerarch.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = finder.castView(view, R.id.listview, "field 'listview'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
        target.mLlStateful = finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
        view = finder.findRequiredView(source, R.id.etSerarch, "field 'etSearch'");
        target.etSearch = finder.castView(view, R.id.etSerarch, "field 'etSearch'");
    }

    @Override
    public void unbind(T target) {
        target.listview = null;
        target.refreshLayout = null;
        target.mLlStateful = null;
        target.etSearch = null;
    }
}
