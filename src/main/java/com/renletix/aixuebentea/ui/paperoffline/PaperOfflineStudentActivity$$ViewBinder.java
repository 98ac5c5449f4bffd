/*
 * Wires the five view fields of PaperOfflineStudentActivity to their layout views by id through
 * ButterKnife's Finder, and sets them back to null on unbind. The quoted field names are only
 * passed along for ButterKnife's own error reporting.
 */
package com.renletix.aixuebentea.ui.paperoffline;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class PaperOfflineStudentActivity$$ViewBinder<T extends PaperOfflineStudentActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
       // findRequiredView finds the view by id in source, and castView casts it to the field's
       // declared type.
       target.listview = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
       target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
       target.mLlStateful = (StatefulLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");
       target.llGroup = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llGroup, "field 'llGroup'"), R.id.llGroup, "field 'llGroup'");
       target.etSearch = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'"), R.id.etSearch, "field 'etSearch'");
    }

    @Override
    public void unbind(T target) {
       // Nulling every field that bind set keeps the target from holding views after unbinding.
       target.listview = null;
       target.refreshLayout = null;
       target.mLlStateful = null;
       target.llGroup = null;
       target.etSearch = null;
    }
}
