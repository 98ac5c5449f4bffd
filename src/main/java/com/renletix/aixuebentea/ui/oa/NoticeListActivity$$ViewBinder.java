/*
 * Connects the notice list screen to its layout by finding each view by id, casting it to the
 * field's type and storing it on the activity, then routes clicks on the add row to the activity's
 * onClick. bind must run before the activity touches these fields, and unbind clears them.
 */
package com.renletix.aixuebentea.ui.oa;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class NoticeListActivity$$ViewBinder<T extends NoticeListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // A required lookup fails at bind time when the layout lacks the id; the quoted text names
        // the field in that error.
        target.mTitleBar = (TitleBar) finder.castView((View)finder.findRequiredView(source, R.id.titlebar, "field 'mTitleBar'"), R.id.titlebar, "field 'mTitleBar'");
        target.listview = (ListView) finder.castView((View)finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView((View)finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        target.mLlStateful = (StatefulLayout) finder.castView((View)finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");
        target.lineButton = (LinearLayout) finder.castView((View)finder.findRequiredView(source, R.id.lineButton, "field 'lineButton'"), R.id.lineButton, "field 'lineButton'");
        target.etSearch = (EditText) finder.castView((View)finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'"), R.id.etSearch, "field 'etSearch'");
        View view;
        // The add row gets no field, only a click listener, so nothing for it is cleared in
        // unbind.
        view = (View)finder.findRequiredView(source, R.id.llAdd, "method 'onClick'");
        // The debouncing listener drops rapid repeat clicks before doClick forwards the view to
        // the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the six bound fields are nulled; the listener set on the add row stays attached to
        // that view.
        target.mTitleBar = null;
        target.listview = null;
        target.refreshLayout = null;
        target.mLlStateful = null;
        target.lineButton = null;
        target.etSearch = null;
    }
}
