/*
 * Wires the six views of a leave list row into a LeaveListAdapter.ViewHolder through ButterKnife's
 * ViewBinder contract: bind looks up each id in the row and assigns it to the matching holder
 * field, and unbind clears those same fields.
 */
package com.renletix.aixuebentea.adapter.oa;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class LeaveListAdapter$ViewHolder$$ViewBinder<T extends LeaveListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the quoted field description when the layout lacks the id,
        // and castView then converts the view to the field's declared type.
        target.tvState = finder.castView((View) finder.findRequiredView(source, R.id.tvState, "field 'tvState'"),
                R.id.tvState,
                "field 'tvState'");
        target.tvLeaveType = finder.castView((View) finder.findRequiredView(source, R.id.tvLeaveType, "field 'tvLeaveType'"), R.id.tvLeaveType, "field 'tvLeaveType'");
        target.tvUserName = finder.castView((View) finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'"), R.id.tvUserName, "field 'tvUserName'");
        target.tvTime = finder.castView((View) finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'"), R.id.tvTime, "field 'tvTime'");
        target.tvCheck = finder.castView((View) finder.findRequiredView(source, R.id.tvCheck, "field 'tvCheck'"), R.id.tvCheck, "field 'tvCheck'");
        target.ivMore = finder.castView((View) finder.findRequiredView(source, R.id.ivMore, "field 'ivMore'"), R.id.ivMore, "field 'ivMore'");
    }

    @Override
    public void unbind(T target) {
        // Nulls every field that bind set, so the holder keeps no reference to the row's views.
        target.tvState = null;
        target.tvLeaveType = null;
        target.tvUserName = null;
        target.tvTime = null;
        target.tvCheck = null;
        target.ivMore = null;
    }
}
