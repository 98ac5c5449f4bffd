/*
 * Looks up the three views behind NewsCategoryListActivity's bound fields from the given source
 * and assigns them, casting each to its field type. unbind sets the same fields back to null so
 * the activity stops holding them.
 */
package com.renletix.aixuebentea.ui.news;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class NewsCategoryListActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.news.NewsCategoryListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup is required, so a missing id is reported with the quoted field description
        // instead of leaving the field null.
        target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        target.mLlStateful = finder.castView(finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");
        target.listview = finder.castView(finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
    }

    @Override
    public void unbind(T target) {
        target.refreshLayout = null;
        target.mLlStateful = null;
        target.listview = null;
    }
}
