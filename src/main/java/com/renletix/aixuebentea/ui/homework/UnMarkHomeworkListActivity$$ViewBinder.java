/*
 * Attaches the four views of the unmarked-homework list screen to the activity's fields and
 * detaches them again. bind looks up each id in the source view and casts it to the field's type,
 * and unbind nulls the same four fields so the activity no longer holds those views.
 */
package com.renletix.aixuebentea.ui.homework;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class UnMarkHomeworkListActivity$$ViewBinder<T extends UnMarkHomeworkListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the quoted field name if the id is absent from the layout,
        // and castView fails if the view found has a different type.
        target.listview = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        target.mLlStateful = (StatefulLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");
        target.etSearch = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etSerarch, "field 'etSearch'"), R.id.etSerarch, "field 'etSearch'");
    }

    @Override
    public void unbind(T target) {
        target.listview = null;
        target.refreshLayout = null;
        target.mLlStateful = null;
        target.etSearch = null;
    }
}
