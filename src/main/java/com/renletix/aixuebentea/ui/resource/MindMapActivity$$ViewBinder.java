/*
 * Binds the mind map screen's list, refresh layout, state layout and search box to the activity's
 * fields by id. It sets up no click handling, and unbind nulls the same four fields.
 */
package com.renletix.aixuebentea.ui.resource;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class MindMapActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.resource.MindMapActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.listview = finder.castView(finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
        target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        target.mLlStateful = finder.castView(finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");
        // Here the field keeps the layout id's spelling, etSerarch. Like the others, it fails with
        // this description if the view is missing or of the wrong type.
        target.etSerarch = finder.castView(finder.findRequiredView(source, R.id.etSerarch, "field 'etSerarch'"), R.id.etSerarch, "field 'etSerarch'");
    }

    @Override
    public void unbind(T target) {
        // After unbind these fields are null, so callbacks that arrive later must not use them.
        target.listview = null;
        target.refreshLayout = null;
        target.mLlStateful = null;
        target.etSerarch = null;
    }
}
