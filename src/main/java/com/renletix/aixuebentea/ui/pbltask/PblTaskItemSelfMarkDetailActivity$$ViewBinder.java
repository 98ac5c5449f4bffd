/*
 * Wires the detail screen's ten views into the target activity by resource id, casting each one to
 * the widget type of its field. Three of the section header rows also get a click listener that
 * passes the click on to the target's onClick, which is where the view id picks the section to
 * toggle. unbind clears the same ten fields so that the activity stops holding references to the
 * views. The description strings only label the field (and the method, for clickable rows) so the
 * Finder can name them when a lookup fails.
 */
package com.renletix.aixuebentea.ui.pbltask;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class PblTaskItemSelfMarkDetailActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.pbltask.PblTaskItemSelfMarkDetailActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Views are looked up in layout-field order, so if a required view is missing, binding stops
     * at that point and the fields after it are never assigned.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tvUserName = (android.widget.TextView) finder.castView(
                (android.view.View) finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'"),
                R.id.tvUserName, "field 'tvUserName'");
        target.stvTime = (com.xuexiang.xui.widget.textview.supertextview.SuperTextView) finder.castView(
                (android.view.View) finder.findRequiredView(source, R.id.stvTime, "field 'stvTime'"),
                R.id.stvTime, "field 'stvTime'");
        target.stvTeacher = (com.xuexiang.xui.widget.textview.supertextview.SuperTextView) finder.castView(
                (android.view.View) finder.findRequiredView(source, R.id.stvTeacher, "field 'stvTeacher'"),
                R.id.stvTeacher, "field 'stvTeacher'");
        // The found view is kept in a local because the same lookup serves both the field cast and
        // the listener registration; the local is reused for the other two clickable rows.
        View view = (android.view.View) finder.findRequiredView(source, R.id.stvSelfMarkBrief,
                "field 'stvSelfMarkBrief' and method 'onClick'");
        target.stvSelfMarkBrief = (com.xuexiang.xui.widget.textview.supertextview.SuperTextView) finder.castView(view,
                R.id.stvSelfMarkBrief, "field 'stvSelfMarkBrief'");
        // The debouncing listener filters out rapid repeated taps, so a double tap does not toggle
        // the section open and closed again at once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View v
            ) {
                // All three listeners call the same onClick, which uses v.getId() to decide which
                // section to expand or collapse.
                target.onClick(v);
            }
        });
        target.tvSelfMarkBrief = (android.widget.TextView) finder.castView(
                (android.view.View) finder.findRequiredView(source, R.id.tvSelfMarkBrief, "field 'tvSelfMarkBrief'"),
                R.id.tvSelfMarkBrief, "field 'tvSelfMarkBrief'");
        view = (android.view.View) finder.findRequiredView(source, R.id.stvKnowledge,
                "field 'stvKnowledge' and method 'onClick'");
        target.stvKnowledge = (com.xuexiang.xui.widget.textview.supertextview.SuperTextView) finder.castView(view,
                R.id.stvKnowledge, "field 'stvKnowledge'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View v
            ) {
                target.onClick(v);
            }
        });
        target.tvKnowledge = (android.widget.TextView) finder.castView(
                (android.view.View) finder.findRequiredView(source, R.id.tvKnowledge, "field 'tvKnowledge'"),
                R.id.tvKnowledge, "field 'tvKnowledge'");
        target.stvSkill = (com.xuexiang.xui.widget.textview.supertextview.SuperTextView) finder.castView(
                (android.view.View) finder.findRequiredView(source, R.id.stvSkill, "field 'stvSkill'"),
                R.id.stvSkill, "field 'stvSkill'");
        view = (android.view.View) finder.findRequiredView(source, R.id.stvDetail,
                "field 'stvDetail' and method 'onClick'");
        target.stvDetail = (com.xuexiang.xui.widget.textview.supertextview.SuperTextView) finder.castView(view,
                R.id.stvDetail, "field 'stvDetail'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View v
            ) {
                target.onClick(v);
            }
        });
        target.tvDetail = (android.widget.TextView) finder.castView(
                (android.view.View) finder.findRequiredView(source, R.id.tvDetail, "field 'tvDetail'"),
                R.id.tvDetail, "field 'tvDetail'");
    }

    /**
     * Only the fields are cleared here; the click listeners stay on the views, and they die along
     * with the views.
     */
    @Override
    public void unbind(T target) {
        target.tvUserName = null;
        target.stvTime = null;
        target.stvTeacher = null;
        target.stvSelfMarkBrief = null;
        target.tvSelfMarkBrief = null;
        target.stvKnowledge = null;
        target.tvKnowledge = null;
        target.stvSkill = null;
        target.stvDetail = null;
        target.tvDetail = null;
    }
}
