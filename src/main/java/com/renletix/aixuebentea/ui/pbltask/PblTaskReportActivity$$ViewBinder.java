/*
 * Binds the seven views PblTaskReportActivity works with to their layout ids: the student list,
 * the refresh container, the stateful wrapper, the group bar, the sub-group scroller and row, and
 * the search box. Every view is required, so a layout lacking one of these ids fails binding with
 * the quoted field description. No listeners are attached here; the activity sets its search-box
 * and refresh listeners itself in initView.
 */
package com.renletix.aixuebentea.ui.pbltask;

import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class PblTaskReportActivity$$ViewBinder<T extends PblTaskReportActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = (ListView) finder.castView(view, R.id.listview, "field 'listview'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        // The field name mLlStateful differs from the layout id ll_stateful. The quoted text names
        // the field, so a binding error points at the Java member.
        view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
        target.mLlStateful = (StatefulLayout) finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
        view = finder.findRequiredView(source, R.id.llGroup, "field 'llGroup'");
        target.llGroup = (LinearLayout) finder.castView(view, R.id.llGroup, "field 'llGroup'");
        view = finder.findRequiredView(source, R.id.hsvSubGroup, "field 'hsvSubGroup'");
        target.hsvSubGroup = (HorizontalScrollView) finder.castView(view, R.id.hsvSubGroup, "field 'hsvSubGroup'");
        view = finder.findRequiredView(source, R.id.llSubGroup, "field 'llSubGroup'");
        target.llSubGroup = (LinearLayout) finder.castView(view, R.id.llSubGroup, "field 'llSubGroup'");
        view = finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
        target.etSearch = (EditText) finder.castView(view, R.id.etSearch, "field 'etSearch'");

    }

    /**
     * Nulls each field that bind assigned, so the activity keeps no reference to the destroyed
     * views.
     */
    @Override
    public void unbind(T target) {
        target.listview = null;
        target.refreshLayout = null;
        target.mLlStateful = null;
        target.llGroup = null;
        target.hsvSubGroup = null;
        target.llSubGroup = null;
        target.etSearch = null;

    }
}
