/*
 * Connects OnlineFormListActivity's layout to its four view fields by looking up each required id
 * in source and casting it. A missing id fails with an error naming the field. unbind nulls the
 * same four fields; no click listeners are attached here.
 */
package com.renletix.aixuebentea.ui.oa;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class OnlineFormListActivity$$ViewBinder<T extends OnlineFormListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mLlStateful = finder.castView((View) finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");
        target.refreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        target.listView = finder.castView((View) finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
        // The field etSearch is bound to the id etSerarch, so the layout must use that id
        // spelling.
        target.etSearch = finder.castView((View) finder.findRequiredView(source, R.id.etSerarch, "field 'etSearch'"), R.id.etSerarch, "field 'etSearch'");
    }

    @Override
    public void unbind(T target) {
        target.mLlStateful = null;
        target.refreshLayout = null;
        target.listView = null;
        target.etSearch = null;
    }
}
