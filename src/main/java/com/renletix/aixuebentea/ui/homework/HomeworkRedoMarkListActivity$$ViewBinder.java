/*
 * Binds the list screen's list, refresh container and state layout to the target's fields by
 * resource id, and fails if any of them is missing. unbind sets all three fields back to null.
 */
package com.renletix.aixuebentea.ui.homework;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class HomeworkRedoMarkListActivity$$ViewBinder<T extends HomeworkRedoMarkListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.listview = finder.castView(finder.<View>findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
        target.refreshLayout = finder.castView(finder.<View>findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        // The field name mLlStateful differs from the resource id ll_stateful. The description
        // string names the field, not the id.
        target.mLlStateful = finder.castView(finder.<View>findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");
    }

    @Override
    public void unbind(T target) {
        target.listview = null;
        target.refreshLayout = null;
        target.mLlStateful = null;
    }
}
