/*
 * Connects the views of a DeptCountActivity layout to the activity's fields and sends their clicks
 * to its single onClick method. bind looks up each id in the source and casts it into the matching
 * field. For the four clickable fields and the two show-date icons, it installs a listener that
 * passes the clicked view to target.onClick, where the view id picks the action. unbind later
 * clears the same seven fields.
 */
package com.renletix.aixuebentea.ui.dept;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

/**
 * T is bound to the activity type so the binder can assign the fields and call onClick directly,
 * which requires those members to be non-private in the same package.
 */
public class DeptCountActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.dept.DeptCountActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with a message naming the quoted field if the id is missing from
        // the layout, so every id used here must exist in the bound layout.
        view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = finder.castView(view, R.id.listview, "field 'listview'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
        target.mLlStateful = finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
        view = finder.findRequiredView(source, R.id.etStartDate, "field 'etStartDate' and method 'onClick'");
        target.etStartDate = finder.castView(view, R.id.etStartDate, "field 'etStartDate'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double
        // tap opens one date dialog or triggers one reload.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.imgClearStartDate, "field 'imgClearStartDate' and method 'onClick'");
        target.imgClearStartDate = finder.castView(view, R.id.imgClearStartDate, "field 'imgClearStartDate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.etEndDate, "field 'etEndDate' and method 'onClick'");
        target.etEndDate = finder.castView(view, R.id.etEndDate, "field 'etEndDate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.imgClearEndDate, "field 'imgClearEndDate' and method 'onClick'");
        target.imgClearEndDate = finder.castView(view, R.id.imgClearEndDate, "field 'imgClearEndDate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The show-date icons have a click listener but no field, so nothing is stored for them
        // and unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.imgShowStartDate, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.imgShowEndDate, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are set to null; the click listeners already attached to the
        // views stay in place.
        target.listview = null;
        target.refreshLayout = null;
        target.mLlStateful = null;
        target.etStartDate = null;
        target.imgClearStartDate = null;
        target.etEndDate = null;
        target.imgClearEndDate = null;

    }
}
