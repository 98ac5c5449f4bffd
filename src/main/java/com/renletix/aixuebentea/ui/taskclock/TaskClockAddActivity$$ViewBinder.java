/*
 * Wires the task clock creation screen's widgets to its activity. bind looks up each view by id
 * from the source and casts it to the field's type before storing it on the target. Fifteen of the
 * views also get a debouncing click listener that forwards every click to the single
 * target.onClick, which then branches on the view id. unbind clears only the stored fields, so it
 * must run after bind on the same target.
 */
package com.renletix.aixuebentea.ui.taskclock;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binds to any TaskClockAddActivity subtype, so all fields and the onClick handler it touches must
 * stay visible to this package.
 */
public class TaskClockAddActivity$$ViewBinder<T extends TaskClockAddActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each required view is fetched with findRequiredView, whose description string ("field 'x'
     * and method 'onClick'") appears in ButterKnife's error when the id is missing from the
     * layout; castView then fails with the same description if the view's class does not match the
     * field type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused holder for the current view, so one lookup serves both the field assignment and
        // the listener attachment.
        View view;
        target.stvTitle = (SuperTextView) finder.castView((View) finder.findRequiredView(source, R.id.stvTitle, "field 'stvTitle'"), R.id.stvTitle, "field 'stvTitle'");
        // For views that are both fields and click sources, the view is looked up once, cast into
        // the field, and then given a listener, so the field and the clickable view are the same
        // object.
        view = (View) finder.findRequiredView(source, R.id.stvSubject, "field 'stvSubject' and method 'onClick'");
        target.stvSubject = (SuperTextView) finder.castView(view, R.id.stvSubject, "field 'stvSubject'");
        // DebouncingOnClickListener drops further clicks until the main thread has posted its
        // reset, so a fast double tap calls target.onClick once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.stvFolder, "field 'stvFolder' and method 'onClick'");
        target.stvFolder = (SuperTextView) finder.castView(view, R.id.stvFolder, "field 'stvFolder'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mletDescription = (MultiLineEditText) finder.castView((View) finder.findRequiredView(source, R.id.mletDescription, "field 'mletDescription'"), R.id.mletDescription, "field 'mletDescription'");
        target.tfFile = (TagFlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.tfFile, "field 'tfFile'"), R.id.tfFile, "field 'tfFile'");
        target.ftlGroup = (FlowTagLayout) finder.castView((View) finder.findRequiredView(source, R.id.ftlGroup, "field 'ftlGroup'"), R.id.ftlGroup, "field 'ftlGroup'");
        target.stvIsNeedSubmitData = (SuperTextView) finder.castView((View) finder.findRequiredView(source, R.id.stvIsNeedSubmitData, "field 'stvIsNeedSubmitData'"), R.id.stvIsNeedSubmitData, "field 'stvIsNeedSubmitData'");
        view = (View) finder.findRequiredView(source, R.id.stvUnit, "field 'stvUnit' and method 'onClick'");
        target.stvUnit = (SuperTextView) finder.castView(view, R.id.stvUnit, "field 'stvUnit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.stvIsAllowResubmit = (SuperTextView) finder.castView((View) finder.findRequiredView(source, R.id.stvIsAllowResubmit, "field 'stvIsAllowResubmit'"), R.id.stvIsAllowResubmit, "field 'stvIsAllowResubmit'");
        view = (View) finder.findRequiredView(source, R.id.stvStartTime, "field 'stvStartTime' and method 'onClick'");
        target.stvStartTime = (SuperTextView) finder.castView(view, R.id.stvStartTime, "field 'stvStartTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.stvPeriod, "field 'stvPeriod' and method 'onClick'");
        target.stvPeriod = (SuperTextView) finder.castView(view, R.id.stvPeriod, "field 'stvPeriod'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.stvFrequency, "field 'stvFrequency' and method 'onClick'");
        target.stvFrequency = (SuperTextView) finder.castView(view, R.id.stvFrequency, "field 'stvFrequency'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.stvSendMsgTime, "field 'stvSendMsgTime' and method 'onClick'");
        target.stvSendMsgTime = (SuperTextView) finder.castView(view, R.id.stvSendMsgTime, "field 'stvSendMsgTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.stvSubmitType, "field 'stvSubmitType' and method 'onClick'");
        target.stvSubmitType = (SuperTextView) finder.castView(view, R.id.stvSubmitType, "field 'stvSubmitType'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.stvGroupCheck, "field 'stvGroupCheck' and method 'onClick'");
        target.stvGroupCheck = (SuperTextView) finder.castView(view, R.id.stvGroupCheck, "field 'stvGroupCheck'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The check-user tag layout is bound as a field only; it has no click listener, and taps
        // on its tags are left to its adapter.
        target.ftlCheckUser = (FlowTagLayout) finder.castView((View) finder.findRequiredView(source, R.id.ftlCheckUser, "field 'ftlCheckUser'"), R.id.ftlCheckUser, "field 'ftlCheckUser'");
        view = (View) finder.findRequiredView(source, R.id.llSave, "field 'llSave' and method 'onClick'");
        target.llSave = (LinearLayout) finder.castView(view, R.id.llSave, "field 'llSave'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The next five ids (llImportTemplet, stvFile, tvDefaultGroup, llAddGroup, stvCheckUser)
        // are looked up only to attach the shared click forwarder; none is stored on the target,
        // so the activity can reach them only through the View passed to onClick.
        view = (View) finder.findRequiredView(source, R.id.llImportTemplet, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.stvFile, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tvDefaultGroup, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.llAddGroup, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.stvCheckUser, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls the seventeen stored view fields so the target no longer holds them; the click
     * listeners set in bind stay on the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.stvTitle = null;
        target.stvSubject = null;
        target.stvFolder = null;
        target.mletDescription = null;
        target.tfFile = null;
        target.ftlGroup = null;
        target.stvIsNeedSubmitData = null;
        target.stvUnit = null;
        target.stvIsAllowResubmit = null;
        target.stvStartTime = null;
        target.stvPeriod = null;
        target.stvFrequency = null;
        target.stvSendMsgTime = null;
        target.stvSubmitType = null;
        target.stvGroupCheck = null;
        target.ftlCheckUser = null;
        target.llSave = null;
    }
}
