/*
 * Wires the activity's views once its layout exists: bind looks up six required views by id
 * through the Finder, casts each to its field type and stores it on the target, and the node row
 * also gets a click listener that forwards to the activity's onClick. unbind nulls the same six
 * fields, so the fields are only usable between bind and unbind.
 */
package com.renletix.aixuebentea.ui.paper;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class SchoolSharePaperActivity$$ViewBinder<T extends SchoolSharePaperActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The view id is spelled etSerarch while the field is etSearch; the description string
        // names the field so a missing view reports which field failed.
        target.etSearch = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etSerarch, "field 'etSearch'"), R.id.etSerarch, "field 'etSearch'");
        target.cbShowMe = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.cbShowMe, "field 'cbShowMe'"), R.id.cbShowMe, "field 'cbShowMe'");
        target.listview = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        target.mLlStateful = (StatefulLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");
        View view;
        // One lookup serves both the field and the click handler, which is why the description
        // names both.
        view = (View) finder.findRequiredView(source, R.id.stvNode, "field 'stvNode' and method 'onClick'");
        target.stvNode = (SuperTextView) finder.castView(view, R.id.stvNode, "field 'stvNode'");
        // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap does not
        // open the node dialog twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's view references; the click listener set in bind
        // stays on the view itself.
        target.etSearch = null;
        target.cbShowMe = null;
        target.listview = null;
        target.refreshLayout = null;
        target.mLlStateful = null;
        target.stvNode = null;
    }
}
