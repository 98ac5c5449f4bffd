/*
 * Wires the leave-review screen's views to the fields of a LeaveCheckActivity and sends clicks to
 * its onClick. bind looks up each view by id in the given source, casts it to the field's type and
 * assigns it. Three views, stvContent, stvCheck and llSave, also get a click listener that
 * forwards to target.onClick. unbind clears the nine view fields again, so bind must run before
 * the fields are read.
 */
package com.renletix.aixuebentea.ui.oa;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class LeaveCheckActivity$$ViewBinder<T extends LeaveCheckActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for each lookup. findRequiredView throws with the given description
        // when the id is absent, so every id listed here must exist in the inflated layout.
        View view;
        view = finder.findRequiredView(source, R.id.stvLeaveType, "field 'stvLeaveType'");
        target.stvLeaveType = finder.castView(view, R.id.stvLeaveType, "field 'stvLeaveType'");
        view = finder.findRequiredView(source, R.id.stvTime, "field 'stvTime'");
        target.stvTime = finder.castView(view, R.id.stvTime, "field 'stvTime'");
        view = finder.findRequiredView(source, R.id.stvStartTime, "field 'stvStartTime'");
        target.stvStartTime = finder.castView(view, R.id.stvStartTime, "field 'stvStartTime'");
        view = finder.findRequiredView(source, R.id.stvEndTime, "field 'stvEndTime'");
        target.stvEndTime = finder.castView(view, R.id.stvEndTime, "field 'stvEndTime'");
        view = finder.findRequiredView(source, R.id.stvContent, "field 'stvContent' and method 'onClick'");
        target.stvContent = finder.castView(view, R.id.stvContent, "field 'stvContent'");
        // The listener goes on the looked-up view itself. DebouncingOnClickListener suppresses
        // rapid repeat clicks, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.stvState, "field 'stvState'");
        target.stvState = finder.castView(view, R.id.stvState, "field 'stvState'");
        view = finder.findRequiredView(source, R.id.stvCheck, "field 'stvCheck' and method 'onClick'");
        target.stvCheck = finder.castView(view, R.id.stvCheck, "field 'stvCheck'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mletDescription, "field 'mletDescription'");
        target.mletDescription = finder.castView(view, R.id.mletDescription, "field 'mletDescription'");
        // llSave is bound only to the click handler and not to a field, which is why unbind has no
        // line for it.
        view = finder.findRequiredView(source, R.id.llSave, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulls every field that bind set, so the target holds no view references afterwards; the
        // click listeners stay attached to the views.
        target.stvLeaveType = null;
        target.stvTime = null;
        target.stvStartTime = null;
        target.stvEndTime = null;
        target.stvContent = null;
        target.tvContent = null;
        target.stvState = null;
        target.stvCheck = null;
        target.mletDescription = null;
    }
}
