/*
 * Wires the student list screen's views. It looks up each required view by id, casts it into the
 * matching field, and sends stvType clicks to target.onClick. unbind sets every bound field back
 * to null.
 */
package com.renletix.aixuebentea.ui.oa;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class OnlineFormStudentListActivity$$ViewBinder<T extends OnlineFormStudentListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.stvType, "field 'stvType' and method 'onClick'");
        target.stvType = (SuperTextView) finder.castView(view, R.id.stvType, "field 'stvType'");
        // DebouncingOnClickListener ignores a second tap that comes too close to the first, so
        // target.onClick sees single taps rather than a burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        target.mLlStateful = (StatefulLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        target.listView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
        // The layout id is etSerarch while the field is etSearch. The message names the field, so
        // a missing view is reported under the field's name.
        target.etSearch = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etSerarch, "field 'etSearch'"), R.id.etSerarch, "field 'etSearch'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here; the click listener set in bind stays on the view
        // itself.
        target.stvType = null;
        target.mLlStateful = null;
        target.refreshLayout = null;
        target.listView = null;
        target.etSearch = null;
    }
}
