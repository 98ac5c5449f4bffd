/*
 * Generated-style ButterKnife binder that looks up seven views of the student list screen by
 * resource id and stores them in the activity's package-visible fields. bind runs after the layout
 * is set, and unbind clears the same fields afterwards.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class LessonExamRedoMarkStudentListActivity$$ViewBinder<T extends LessonExamRedoMarkStudentListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each view goes through findRequiredView, so any id missing from the layout stops binding
        // there, and castView then checks that the view has the declared widget type; the quoted
        // field name is only used to describe such a failure.
        target.mTitleBar = (TitleBar) finder.castView((View) finder.findRequiredView(source, R.id.titlebar, "field 'mTitleBar'"), R.id.titlebar, "field 'mTitleBar'");
        target.listview = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        target.mLlStateful = (StatefulLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");
        target.llGroup = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llGroup, "field 'llGroup'"), R.id.llGroup, "field 'llGroup'");
        target.etSearch = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'"), R.id.etSearch, "field 'etSearch'");
        target.llTab = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llTab, "field 'llTab'"), R.id.llTab, "field 'llTab'");
    }

    @Override
    public void unbind(T target) {
        // Sets exactly the fields assigned in bind back to null, so the activity no longer holds
        // those views.
        target.mTitleBar = null;
        target.listview = null;
        target.refreshLayout = null;
        target.mLlStateful = null;
        target.llGroup = null;
        target.etSearch = null;
        target.llTab = null;
    }
}
