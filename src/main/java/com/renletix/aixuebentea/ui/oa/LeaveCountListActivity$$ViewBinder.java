/*
 * Binds the activity's filter, list and date widgets to its fields by view ID, and sends clicks on
 * six views to the activity's one onClick, which switches on the clicked view's ID. bind has to
 * run after the activity's layout is set, because every lookup is required and fails when its ID
 * is missing. unbind nulls the ten stored fields so the activity no longer points at its views.
 */
package com.renletix.aixuebentea.ui.oa;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

/**
 * The bound T lets one binder serve the activity and any subclass, since it only assigns fields
 * declared on the activity.
 */
public class LeaveCountListActivity$$ViewBinder<T extends LeaveCountListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the ID is absent from source, and the quoted text names the
        // field in that error. castView then casts the view to the field's declared type.
        view = finder.findRequiredView(source, R.id.spinnerGrade, "field 'spinnerGrade'");
        target.spinnerGrade = finder.castView(view, R.id.spinnerGrade, "field 'spinnerGrade'");
        view = finder.findRequiredView(source, R.id.spinnerSubject, "field 'spinnerSubject'");
        target.spinnerSubject = finder.castView(view, R.id.spinnerSubject, "field 'spinnerSubject'");
        view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
        target.mLlStateful = finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
        // The layout ID etSerarch feeds the field etSearch, so a rename on either side has to keep
        // the two matched.
        view = finder.findRequiredView(source, R.id.etSerarch, "field 'etSearch'");
        target.etSearch = finder.castView(view, R.id.etSerarch, "field 'etSearch'");
        view = finder.findRequiredView(source, R.id.etStartDate, "field 'etStartDate' and method 'onClick'");
        target.etStartDate = finder.castView(view, R.id.etStartDate, "field 'etStartDate'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.imgClearStartDate, "field 'imgClearStartDate' and method 'onClick'");
        target.imgClearStartDate = finder.castView(view, R.id.imgClearStartDate, "field 'imgClearStartDate'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.etEndDate, "field 'etEndDate' and method 'onClick'");
        target.etEndDate = finder.castView(view, R.id.etEndDate, "field 'etEndDate'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.imgClearEndDate, "field 'imgClearEndDate' and method 'onClick'");
        target.imgClearEndDate = finder.castView(view, R.id.imgClearEndDate, "field 'imgClearEndDate'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // imgShowStartDate and imgShowEndDate are looked up only to attach listeners and are never
        // stored, so unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.imgShowStartDate, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.imgShowEndDate, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared here; the click listeners stay on their views and
        // still hold target.
        target.spinnerGrade = null;
        target.spinnerSubject = null;
        target.mLlStateful = null;
        target.refreshLayout = null;
        target.listView = null;
        target.etSearch = null;
        target.etStartDate = null;
        target.imgClearStartDate = null;
        target.etEndDate = null;
        target.imgClearEndDate = null;
    }
}
