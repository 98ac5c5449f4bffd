/*
 * Looks up each required child view of a my-association list row by resource id and stores it,
 * cast to its declared type, in the matching ViewHolder field, and unbind clears those same
 * fields. ButterKnife.bind on the holder dispatches here, so bind runs once for each inflated row.
 * The fields set here must stay in step with the holder's @Bind fields.
 */
package com.renletix.aixuebentea.adapter.association;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class MyAssociationListAdapter$ViewHolder$$ViewBinder<T extends MyAssociationListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws an exception naming the quoted field when the id is absent from
        // the row layout, so a layout change that drops one of these ids breaks row creation
        // instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tvLeader, "field 'tvLeader'");
        target.tvLeader = finder.castView(view, R.id.tvLeader, "field 'tvLeader'");
        view = finder.findRequiredView(source, R.id.tvJob, "field 'tvJob'");
        target.tvJob = finder.castView(view, R.id.tvJob, "field 'tvJob'");
        view = finder.findRequiredView(source, R.id.tvJoinTime, "field 'tvJoinTime'");
        target.tvJoinTime = finder.castView(view, R.id.tvJoinTime, "field 'tvJoinTime'");
        view = finder.findRequiredView(source, R.id.llDetail, "field 'llDetail'");
        target.llDetail = finder.castView(view, R.id.llDetail, "field 'llDetail'");
        view = finder.findRequiredView(source, R.id.llMember, "field 'llMember'");
        target.llMember = finder.castView(view, R.id.llMember, "field 'llMember'");
        view = finder.findRequiredView(source, R.id.llActivity, "field 'llActivity'");
        target.llActivity = finder.castView(view, R.id.llActivity, "field 'llActivity'");
    }

    @Override
    public void unbind(T target) {
        target.tvName = null;
        target.tvLeader = null;
        target.tvJob = null;
        target.tvJoinTime = null;
        target.llDetail = null;
        target.llMember = null;
        target.llActivity = null;
    }
}
