/*
 * Binds and unbinds the four view fields that AssociationListActivity reads. The bind method finds
 * each required view by resource id in source and casts it to the field's type. The unbind method
 * clears the same fields.
 */
package com.renletix.aixuebentea.ui.association;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class AssociationListActivity$$ViewBinder<T extends AssociationListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each view is found and then cast with the same id and field label, so the label names
        // the field that failed if a lookup or cast goes wrong; the search field takes its view
        // from R.id.etSerarch.
        view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = finder.castView(view, R.id.listview, "field 'listview'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
        target.mLlStateful = finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
        view = finder.findRequiredView(source, R.id.etSerarch, "field 'etSearch'");
        target.etSearch = finder.castView(view, R.id.etSerarch, "field 'etSearch'");
    }

    @Override
    public void unbind(T target) {
        // Clears all four fields that bind set, so the activity keeps no view references after
        // unbinding.
        target.listview = null;
        target.refreshLayout = null;
        target.mLlStateful = null;
        target.etSearch = null;
    }
}
