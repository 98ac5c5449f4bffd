/*
 * Connects DormMarkListActivity's list, refresh layout, state layout and search field to the views
 * of its layout by id, and unbind clears those four fields again. Each lookup is required, so a
 * layout missing one of these ids fails at bind time with the quoted field name in the message.
 */
package com.renletix.aixuebentea.ui.dorm;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class DormMarkListActivity$$ViewBinder<T extends DormMarkListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = finder.castView(view, R.id.listview, "field 'listview'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
        target.mLlStateful = finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
        // The layout id is spelled etSerarch while the field is etSearch; both spellings must stay
        // as they are for the lookup to match.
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
