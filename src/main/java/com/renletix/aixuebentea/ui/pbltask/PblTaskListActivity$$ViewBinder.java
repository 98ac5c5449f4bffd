/*
 * Binds the six views of the task list screen to the activity's fields by resource id and casts
 * each one to its widget type. Unlike the detail screen, no click listeners are attached here,
 * because list item clicks and search actions are set up in code. unbind clears the same six
 * fields.
 */
package com.renletix.aixuebentea.ui.pbltask;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class PblTaskListActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.pbltask.PblTaskListActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mTitleBar = (com.xuexiang.xui.widget.actionbar.TitleBar) finder.castView(
                (android.view.View) finder.findRequiredView(source, R.id.titlebar, "field 'mTitleBar'"),
                R.id.titlebar, "field 'mTitleBar'");
        target.listview = (android.widget.ListView) finder.castView(
                (android.view.View) finder.findRequiredView(source, R.id.listview, "field 'listview'"),
                R.id.listview, "field 'listview'");
        target.refreshLayout = (com.scwang.smartrefresh.layout.SmartRefreshLayout) finder.castView(
                (android.view.View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"),
                R.id.refreshLayout, "field 'refreshLayout'");
        target.mLlStateful = (com.xuexiang.xui.widget.statelayout.StatefulLayout) finder.castView(
                (android.view.View) finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"),
                R.id.ll_stateful, "field 'mLlStateful'");
        // The field etSearch is bound to the resource id etSerarch, so the two names differ, and
        // renaming either one alone breaks the lookup.
        target.etSearch = (android.widget.EditText) finder.castView(
                (android.view.View) finder.findRequiredView(source, R.id.etSerarch, "field 'etSearch'"),
                R.id.etSerarch, "field 'etSearch'");
        target.llTab = (android.widget.LinearLayout) finder.castView(
                (android.view.View) finder.findRequiredView(source, R.id.llTab, "field 'llTab'"),
                R.id.llTab, "field 'llTab'");
    }

    /**
     * Clears every field set in bind, so the activity does not keep views after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.mTitleBar = null;
        target.listview = null;
        target.refreshLayout = null;
        target.mLlStateful = null;
        target.etSearch = null;
        target.llTab = null;
    }
}
