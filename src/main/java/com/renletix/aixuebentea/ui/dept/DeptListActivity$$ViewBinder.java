/*
 * Binds the list, refresh layout and stateful container into DeptListActivity and routes clicks on
 * the count view to its onClick.
 */
package com.renletix.aixuebentea.ui.dept;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class DeptListActivity$$ViewBinder<T extends DeptListActivity> implements ButterKnife.ViewBinder<T> {
    public DeptListActivity$$ViewBinder() {
    }

    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.listview = (ListView)finder.castView((View)finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
        target.refreshLayout = (SmartRefreshLayout)finder.castView((View)finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        target.mLlStateful = (StatefulLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");
        ((View)finder.findRequiredView(source, R.id.tvCount, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                // target is final so the listener can still reach the activity after bind returns.
                target.onClick(view);
            }
        });
    }

    public void unbind(T target) {
        // Only the three fields are cleared; the click listener stays on the count view.
        target.listview = null;
        target.refreshLayout = null;
        target.mLlStateful = null;
    }
}
