/*
 * Connects the six view fields of the course list screen to their views in the inflated layout,
 * and clears them again. bind must run before the screen touches any of these fields, and unbind
 * leaves them all null.
 */
package com.renletix.aixuebentea.ui.resource;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class CourseListActivity$$ViewBinder<T extends CourseListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // Each lookup is required, so a missing id or a view of another type fails here with the
        // quoted field name instead of surfacing later as a null field.
        target.etSerarch = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etSerarch, "field 'etSerarch'"), R.id.etSerarch, "field 'etSerarch'");
        target.spinnerGrade = (Spinner) finder.castView((View) finder.findRequiredView(source, R.id.spinnerGrade, "field 'spinnerGrade'"), R.id.spinnerGrade, "field 'spinnerGrade'");
        target.spinnerSubject = (Spinner) finder.castView((View) finder.findRequiredView(source, R.id.spinnerSubject, "field 'spinnerSubject'"), R.id.spinnerSubject, "field 'spinnerSubject'");
        target.listview = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        // The field mLlStateful maps to the id ll_stateful, and the quoted text names the field,
        // not the id.
        target.mLlStateful = (StatefulLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");
    }

    @Override
    public void unbind(T target) {

        // Drops every reference set in bind.
        target.etSerarch = null;
        target.spinnerGrade = null;
        target.spinnerSubject = null;
        target.listview = null;
        target.refreshLayout = null;
        target.mLlStateful = null;
    }
}
