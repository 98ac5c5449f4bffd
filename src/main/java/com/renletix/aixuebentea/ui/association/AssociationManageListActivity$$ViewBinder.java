/*
 * Binds and unbinds the five view fields that AssociationManageListActivity uses: the title bar,
 * the list, the refresh layout, the stateful layout and the tab container. The bind method finds
 * each required view in source by resource id and casts it to the field's type. The unbind method
 * sets every one of those fields back to null.
 */
package com.renletix.aixuebentea.ui.association;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class AssociationManageListActivity$$ViewBinder<T extends AssociationManageListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each lookup and cast uses the same id and field label, so a failure names the field
        // whose view is missing or of the wrong type.
        view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitleBar'");
        target.mTitleBar = finder.castView(view, R.id.titlebar, "field 'mTitleBar'");
        view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = finder.castView(view, R.id.listview, "field 'listview'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
        target.mLlStateful = finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
        view = finder.findRequiredView(source, R.id.llTab, "field 'llTab'");
        target.llTab = finder.castView(view, R.id.llTab, "field 'llTab'");
    }

    @Override
    public void unbind(T target) {
        // Clears the same five fields that bind set, releasing the activity's references to its
        // views.
        target.mTitleBar = null;
        target.listview = null;
        target.refreshLayout = null;
        target.mLlStateful = null;
        target.llTab = null;
    }
}
