/*
 * Attaches the count screen's views and click handling to a SchoolClassEvaluateCountActivity
 * instance. bind looks up each view by id in source and casts it into the matching target field.
 * For the four date widgets and three further click-only views it installs a
 * DebouncingOnClickListener that forwards to target.onClick, which tells the views apart by id.
 * unbind nulls the eight view fields so the activity stops holding them, but leaves the listeners
 * already set on the views in place.
 */
package com.renletix.aixuebentea.ui.evaluate;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

/**
 * The type parameter lets the same binder fill fields of SchoolClassEvaluateCountActivity or any
 * subclass of it; target is final so the anonymous listeners can call back into it.
 */
public class SchoolClassEvaluateCountActivity$$ViewBinder<T extends SchoolClassEvaluateCountActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is not in the inflated layout, and the quoted text
        // names the field or method in that failure; castView then checks the view against the
        // field's declared type.
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
        target.mLlStateful = finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
        view = finder.findRequiredView(source, R.id.tvOrder, "field 'tvOrder'");
        target.tvOrder = finder.castView(view, R.id.tvOrder, "field 'tvOrder'");
        // Views bound to both a field and a click method are looked up once; the same view object
        // is stored in the field and given the listener.
        view = finder.findRequiredView(source, R.id.etStartDate, "field 'etStartDate' and method 'onClick'");
        target.etStartDate = finder.castView(view, R.id.etStartDate, "field 'etStartDate'");
        // DebouncingOnClickListener suppresses rapid repeated clicks before calling doClick, so a
        // double tap does not open two date dialogs; p0 is the clicked view itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.imgClearStartDate, "field 'imgClearStartDate' and method 'onClick'");
        target.imgClearStartDate = finder.castView(view, R.id.imgClearStartDate, "field 'imgClearStartDate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.etEndDate, "field 'etEndDate' and method 'onClick'");
        target.etEndDate = finder.castView(view, R.id.etEndDate, "field 'etEndDate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.imgClearEndDate, "field 'imgClearEndDate' and method 'onClick'");
        target.imgClearEndDate = finder.castView(view, R.id.imgClearEndDate, "field 'imgClearEndDate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // imgShowStartDate, imgShowEndDate and llOrder have no field on the activity, so they only
        // receive a listener and unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.imgShowStartDate, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.imgShowEndDate, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.llOrder, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only field references are dropped here; after unbind any access to these fields from the
     * activity sees null.
     */
    @Override
    public void unbind(T target) {
        target.listView = null;
        target.refreshLayout = null;
        target.mLlStateful = null;
        target.tvOrder = null;
        target.etStartDate = null;
        target.imgClearStartDate = null;
        target.etEndDate = null;
        target.imgClearEndDate = null;
    }
}
