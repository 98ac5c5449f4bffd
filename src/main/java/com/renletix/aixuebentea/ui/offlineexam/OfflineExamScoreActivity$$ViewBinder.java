/*
 * Binds the score screen's title bar, list, refresh layout, stateful layout and group container to
 * views found by id, and routes clicks on the save area to the activity's onClick. The unbind step
 * nulls the five fields. The save view has no field, so its listener is left in place.
 */
package com.renletix.aixuebentea.ui.offlineexam;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

/**
 * The type bound gives bind access to the activity's package-visible fields and to its public
 * onClick.
 */
public class OfflineExamScoreActivity$$ViewBinder<T extends OfflineExamScoreActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mTitleBar = finder.castView(finder.findRequiredView(source, R.id.titlebar, "field 'mTitleBar'"), R.id.titlebar, "field 'mTitleBar'");
        target.listview = finder.castView(finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
        target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        target.mLlStateful = finder.castView(finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");
        target.llGroup = finder.castView(finder.findRequiredView(source, R.id.llGroup, "field 'llGroup'"), R.id.llGroup, "field 'llGroup'");
        // llSave is looked up only to attach the click listener. It is never stored on the target.
        View view;
        view = finder.findRequiredView(source, R.id.llSave, "method 'onClick'");
        // The debouncing listener ignores further clicks until the current click has been handled,
        // so a quick double tap does not start save twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the bound fields are cleared. The click listener on llSave keeps its reference to
        // the target.
        target.mTitleBar = null;
        target.listview = null;
        target.refreshLayout = null;
        target.mLlStateful = null;
        target.llGroup = null;
    }
}
