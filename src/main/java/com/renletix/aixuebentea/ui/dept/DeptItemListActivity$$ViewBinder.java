/*
 * Binds the list, refresh layout and stateful container from DeptItemListActivity's layout into
 * its fields, and clears them again on unbind.
 */
package com.renletix.aixuebentea.ui.dept;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class DeptItemListActivity$$ViewBinder<T extends DeptItemListActivity> implements ButterKnife.ViewBinder<T> {
    public DeptItemListActivity$$ViewBinder() {
    }

    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails when the id is missing from the layout, and castView checks the
        // view type; the quoted field name is used in the error message.
        target.listview = (ListView)finder.castView((View)finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
        target.refreshLayout = (SmartRefreshLayout)finder.castView((View)finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        target.mLlStateful = (StatefulLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");
    }

    public void unbind(T target) {
        // Once these are null, bind must run again before the activity touches the views.
        target.listview = null;
        target.refreshLayout = null;
        target.mLlStateful = null;
    }
}
