/*
 * Connects the four view fields of MyAssociationListActivity to views found in the layout, and
 * clears them again. bind runs after the layout is set. unbind drops the references so the views
 * are not held once the screen goes away.
 */
package com.renletix.aixuebentea.ui.association;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class MyAssociationListActivity$$ViewBinder<T extends MyAssociationListActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field name when the id is missing, and castView
        // checks the view type, so a layout change shows up here rather than as a later null
        // field.
        target.listview = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        target.mLlStateful = (StatefulLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");
        target.etSearch = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etSerarch, "field 'etSearch'"), R.id.etSerarch, "field 'etSearch'");
    }

    @Override
    public void unbind(T target) {
        target.listview = null;
        target.refreshLayout = null;
        target.mLlStateful = null;
        target.etSearch = null;
    }
}
