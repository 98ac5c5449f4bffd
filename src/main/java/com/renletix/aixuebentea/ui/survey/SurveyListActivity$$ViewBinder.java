/*
 * Copies the views a survey list screen needs out of a source into the fields of a
 * SurveyListActivity, and clears those fields again on unbind. Each view is first looked up by
 * resource id with findRequiredView, which fails with a message naming the field if the id is
 * absent. It is then cast to the field's declared type.
 */
package com.renletix.aixuebentea.ui.survey;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class SurveyListActivity$$ViewBinder<T extends SurveyListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted description appears only in the error raised when the id is missing or the
        // cast fails.
        view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitleBar'");
        target.mTitleBar = finder.castView(view, R.id.titlebar, "field 'mTitleBar'");
        view = finder.findRequiredView(source, R.id.llTab, "field 'llTab'");
        target.llTab = finder.castView(view, R.id.llTab, "field 'llTab'");
        view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = finder.castView(view, R.id.listview, "field 'listview'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
        target.mLlStateful = finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field drops the activity's references to the old layout's views, so
        // they are not kept alive after unbind.
        target.mTitleBar = null;
        target.llTab = null;
        target.listview = null;
        target.refreshLayout = null;
        target.mLlStateful = null;
    }
}
