/*
 * Connects the activity's views to its fields and click handlers. bind looks up each required view
 * by id in the source, casts it to the field's type and stores it on the target. For clickable ids
 * it also attaches a debouncing listener that forwards to the target's single onClick. tvDelete
 * and tvTimGroup get both a field and a listener, while the seven ids from tvJoin to tvSign get
 * only a listener. unbind later clears the thirteen view fields.
 */
package com.renletix.aixuebentea.ui.association;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.XUIWrapContentListView;
import com.xuexiang.xui.widget.actionbar.TitleBar;

/**
 * T is bound to MyAssociationActivity, so every field written here must stay non-private in that
 * class with a matching view type.
 */
public class MyAssociationActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.association.MyAssociationActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, because each view is only needed long enough to
        // cast it and possibly attach a listener.
        View view;
        // findRequiredView fails with the quoted description when the layout lacks the id, so the
        // activity's layout must contain every id listed in this method.
        view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitleBar'");
        // castView reports the same description if the view found is not a TitleBar, which makes a
        // layout/field type mismatch fail during binding rather than later.
        target.mTitleBar = (TitleBar) finder.castView(view, R.id.titlebar, "field 'mTitleBar'");
        view = finder.findRequiredView(source, R.id.llTop, "field 'llTop'");
        target.llTop = (LinearLayout) finder.castView(view, R.id.llTop, "field 'llTop'");
        view = finder.findRequiredView(source, R.id.tvMsg, "field 'tvMsg'");
        target.tvMsg = (TextView) finder.castView(view, R.id.tvMsg, "field 'tvMsg'");
        view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.scrollView = (ScrollView) finder.castView(view, R.id.scrollView, "field 'scrollView'");
        // The description names both the field and the method because this one view is stored on
        // the target and also receives a click listener.
        view = finder.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'onClick'");
        target.tvDelete = (TextView) finder.castView(view, R.id.tvDelete, "field 'tvDelete'");
        // DebouncingOnClickListener drops a click that arrives before an earlier one has been
        // handled, so a fast double tap produces one onClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener in this method forwards to the same target.onClick, which tells
                // the views apart by id.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvTimGroup, "field 'tvTimGroup' and method 'onClick'");
        target.tvTimGroup = (TextView) finder.castView(view, R.id.tvTimGroup, "field 'tvTimGroup'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.llBottom, "field 'llBottom'");
        target.llBottom = (LinearLayout) finder.castView(view, R.id.llBottom, "field 'llBottom'");
        view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
        target.gridView = (XUIWrapContentListView) finder.castView(view, R.id.gridView, "field 'gridView'");
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = (XUIWrapContentListView) finder.castView(view, R.id.listView, "field 'listView'");
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = (TextView) finder.castView(view, R.id.tvName, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tvTeacher, "field 'tvTeacher'");
        target.tvTeacher = (TextView) finder.castView(view, R.id.tvTeacher, "field 'tvTeacher'");
        view = finder.findRequiredView(source, R.id.tvUserCount, "field 'tvUserCount'");
        target.tvUserCount = (TextView) finder.castView(view, R.id.tvUserCount, "field 'tvUserCount'");
        view = finder.findRequiredView(source, R.id.tvNotice, "field 'tvNotice'");
        target.tvNotice = (TextView) finder.castView(view, R.id.tvNotice, "field 'tvNotice'");
        // tvJoin has no field on the target, so only the listener is attached and nothing for this
        // view is cleared in unbind.
        view = finder.findRequiredView(source, R.id.tvJoin, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvNew, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvSetMemberCount, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvShowDetail, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvActivity, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvShowNotice, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvSign, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }
    @Override
    public void unbind(T target) {
        // Nulling the fields drops the target's references to its views; the click listeners set
        // in bind stay on those views and still point at the target.
        target.mTitleBar = null;
        target.llTop = null;
        target.tvMsg = null;
        target.scrollView = null;
        target.tvDelete = null;
        target.tvTimGroup = null;
        target.llBottom = null;
        target.gridView = null;
        target.listView = null;
        target.tvName = null;
        target.tvTeacher = null;
        target.tvUserCount = null;
        target.tvNotice = null;
    }
}
