/*
 * Binds the seven widget fields of a TaskExamActivity to the views in its layout and clears them
 * again when the screen is unbound. Each field is looked up by its resource id, then cast to the
 * declared widget type.
 */
package com.renletix.aixuebentea.ui.task;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

/**
 * The generic bound lets the same binder serve TaskExamActivity and any subclass, because it only
 * writes fields declared there.
 */
public class TaskExamActivity$$ViewBinder<T extends TaskExamActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the quoted field description if the id is missing from the
        // inflated layout, and castView fails the same way on a type mismatch, so a layout edit
        // surfaces here rather than as a later null.
        target.listview = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        target.mLlStateful = (StatefulLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");
        target.hsvGroup = (HorizontalScrollView) finder.castView((View) finder.findRequiredView(source, R.id.hsvGroup, "field 'hsvGroup'"), R.id.hsvGroup, "field 'hsvGroup'");
        target.llGroup = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llGroup, "field 'llGroup'"), R.id.llGroup, "field 'llGroup'");
        target.hsvSubGroup = (HorizontalScrollView) finder.castView((View) finder.findRequiredView(source, R.id.hsvSubGroup, "field 'hsvSubGroup'"), R.id.hsvSubGroup, "field 'hsvSubGroup'");
        target.llSubGroup = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llSubGroup, "field 'llSubGroup'"), R.id.llSubGroup, "field 'llSubGroup'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field lets the views be released after unbind; any field use after
        // this point sees null.
        target.listview = null;
        target.refreshLayout = null;
        target.mLlStateful = null;
        target.hsvGroup = null;
        target.llGroup = null;
        target.hsvSubGroup = null;
        target.llSubGroup = null;
    }
}
