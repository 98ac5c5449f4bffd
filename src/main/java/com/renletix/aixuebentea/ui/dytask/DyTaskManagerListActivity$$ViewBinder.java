/*
 * Binds the four views that DyTaskManagerListActivity uses by looking each one up by id with the
 * ButterKnife Finder and storing it in the matching field of the target. unbind sets those same
 * fields back to null so the activity no longer holds the views.
 */
package com.renletix.aixuebentea.ui.dytask;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class DyTaskManagerListActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.dytask.DyTaskManagerListActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error if the id is not found in source, and the quoted
        // text names the field in that error. castView then checks the view against the field's
        // declared type.
        view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = (ListView) finder.castView(view, R.id.listview, "field 'listview'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
        target.mLlStateful = (StatefulLayout) finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
        view = finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
        target.etSearch = (EditText) finder.castView(view, R.id.etSearch, "field 'etSearch'");
    }

    /**
     * Only the four fields set in bind are cleared here, in the same set and with no other
     * teardown.
     */
    @Override public void unbind(T target) {
        target.listview = null;
        target.refreshLayout = null;
        target.mLlStateful = null;
        target.etSearch = null;
    }
}
