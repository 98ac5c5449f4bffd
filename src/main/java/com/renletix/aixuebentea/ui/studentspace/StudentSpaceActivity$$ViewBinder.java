/*
 * Binds seven view fields of a StudentSpaceActivity to views in its layout and later releases
 * them. bind looks up each view by resource id through the finder. ButterKnife's findRequiredView
 * fails with the quoted field description if the view is absent, and castView then casts the
 * result to the field's type. unbind sets the same seven fields back to null so the activity stops
 * referencing its views.
 */
package com.renletix.aixuebentea.ui.studentspace;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class StudentSpaceActivity$$ViewBinder<T extends StudentSpaceActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.spinnerGrade, "field 'spinnerGrade'");
        target.spinnerGrade = (Spinner) finder.castView(view, R.id.spinnerGrade, "field 'spinnerGrade'");
        view = finder.findRequiredView(source, R.id.spinnerClass, "field 'spinnerClass'");
        target.spinnerClass = (Spinner) finder.castView(view, R.id.spinnerClass, "field 'spinnerClass'");
        // The layout id is spelled etSerarch while the field and its description use etSearch, so
        // this id must match the @Bind on the activity field.
        view = finder.findRequiredView(source, R.id.etSerarch, "field 'etSearch'");
        target.etSearch = (EditText) finder.castView(view, R.id.etSerarch, "field 'etSearch'");
        view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
        target.mLlStateful = (StatefulLayout) finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = (ListView) finder.castView(view, R.id.listView, "field 'listView'");
        view = finder.findRequiredView(source, R.id.cbShowBest, "field 'cbShowBest'");
        target.cbShowBest = (CheckBox) finder.castView(view, R.id.cbShowBest, "field 'cbShowBest'");
    }

    /**
     * Every field assigned in bind is cleared here, so a field added to bind also needs a line
     * here.
     */
    @Override
    public void unbind(T target) {
        target.spinnerGrade = null;
        target.spinnerClass = null;
        target.etSearch = null;
        target.mLlStateful = null;
        target.refreshLayout = null;
        target.listView = null;
        target.cbShowBest = null;
    }
}
