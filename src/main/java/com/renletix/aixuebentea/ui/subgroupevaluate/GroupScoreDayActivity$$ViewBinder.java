/*
 * Looks up each required view of a GroupScoreDayActivity layout by id, casts it to the type of its
 * field and stores it on the activity. It also attaches debounced click listeners to four of those
 * views, and every listener forwards to the activity's one onClick method, which tells the views
 * apart by id. bind has to run after the layout is in place and before any field is read. unbind
 * clears the eight stored fields, while the click listeners stay attached to their views.
 */
package com.renletix.aixuebentea.ui.subgroupevaluate;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class GroupScoreDayActivity$$ViewBinder<T extends GroupScoreDayActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the description string when the id is absent
        // from the layout, so a layout without one of these views breaks binding rather than
        // leaving a null field.
        view = (View) finder.findRequiredView(source, R.id.listviewWeek, "field 'listviewWeek'");
        target.listviewWeek = (ListView) finder.castView(view, R.id.listviewWeek, "field 'listviewWeek'");
        view = (View) finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = (ListView) finder.castView(view, R.id.listview, "field 'listview'");
        view = (View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
        target.mLlStateful = (StatefulLayout) finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
        view = (View) finder.findRequiredView(source, R.id.llWeek, "field 'llWeek'");
        target.llWeek = (LinearLayout) finder.castView(view, R.id.llWeek, "field 'llWeek'");
        // This one view backs both a field and the click handler, so the listener below is set on
        // the same view that was just cast.
        view = (View) finder.findRequiredView(source, R.id.tvClass, "field 'tvClass' and method 'onClick'");
        target.tvClass = (TextView) finder.castView(view, R.id.tvClass, "field 'tvClass'");
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches onClick
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tvDay, "field 'tvDay'");
        target.tvDay = (TextView) finder.castView(view, R.id.tvDay, "field 'tvDay'");
        view = (View) finder.findRequiredView(source, R.id.stvClass, "field 'stvClass' and method 'onClick'");
        target.stvClass = (SuperTextView) finder.castView(view, R.id.stvClass, "field 'stvClass'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // ivLeft and ivHome are never stored on the activity; they only get a click listener.
        view = (View) finder.findRequiredView(source, R.id.ivLeft, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ivHome, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only fields are cleared here; the listeners set in bind are not removed.
        target.listviewWeek = null;
        target.listview = null;
        target.refreshLayout = null;
        target.mLlStateful = null;
        target.llWeek = null;
        target.tvClass = null;
        target.tvDay = null;
        target.stvClass = null;
    }
}
