/*
 * Looks up every view that TaskClockDetailActivity shows from the given source and stores it in
 * the matching field of the target, then nulls those same fields on unbind. Each lookup is
 * required, so ButterKnife's findRequiredView throws when an id is missing from the source, and
 * the error names the field from the description string. castView then casts the view to the
 * field's declared type, so a layout widget of the wrong class fails at bind time instead of
 * later. The 18 assignments mirror the activity's 18 @Bind fields one for one.
 */
package com.renletix.aixuebentea.ui.taskclock;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

/**
 * T is bounded by TaskClockDetailActivity so the binder can write that class's package-visible
 * fields directly. It also accepts subclasses of the activity.
 */
public class TaskClockDetailActivity$$ViewBinder<T extends TaskClockDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Must run after the layout holding these ids is in the source, because every lookup is
     * required and one missing id stops the whole bind.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each line pairs a required lookup with a cast to the field's type. The quoted text is
        // used only to describe the field in error messages.
        target.stvTitle = finder.castView(finder.findRequiredView(source, R.id.stvTitle, "field 'stvTitle'"), R.id.stvTitle, "field 'stvTitle'");
        target.stvSubject = finder.castView(finder.findRequiredView(source, R.id.stvSubject, "field 'stvSubject'"), R.id.stvSubject, "field 'stvSubject'");
        target.stvFolder = finder.castView(finder.findRequiredView(source, R.id.stvFolder, "field 'stvFolder'"), R.id.stvFolder, "field 'stvFolder'");
        target.tvDesc = finder.castView(finder.findRequiredView(source, R.id.tvDesc, "field 'tvDesc'"), R.id.tvDesc, "field 'tvDesc'");
        target.tfFile = finder.castView(finder.findRequiredView(source, R.id.tfFile, "field 'tfFile'"), R.id.tfFile, "field 'tfFile'");
        target.ftlGroup = finder.castView(finder.findRequiredView(source, R.id.ftlGroup, "field 'ftlGroup'"), R.id.ftlGroup, "field 'ftlGroup'");
        target.stvIsNeedSubmitData = finder.castView(finder.findRequiredView(source, R.id.stvIsNeedSubmitData, "field 'stvIsNeedSubmitData'"), R.id.stvIsNeedSubmitData, "field 'stvIsNeedSubmitData'");
        target.stvUnit = finder.castView(finder.findRequiredView(source, R.id.stvUnit, "field 'stvUnit'"), R.id.stvUnit, "field 'stvUnit'");
        target.stvIsAllowResubmit = finder.castView(finder.findRequiredView(source, R.id.stvIsAllowResubmit, "field 'stvIsAllowResubmit'"), R.id.stvIsAllowResubmit, "field 'stvIsAllowResubmit'");
        target.stvStartTime = finder.castView(finder.findRequiredView(source, R.id.stvStartTime, "field 'stvStartTime'"), R.id.stvStartTime, "field 'stvStartTime'");
        target.stvPeriod = finder.castView(finder.findRequiredView(source, R.id.stvPeriod, "field 'stvPeriod'"), R.id.stvPeriod, "field 'stvPeriod'");
        target.stvFrequency = finder.castView(finder.findRequiredView(source, R.id.stvFrequency, "field 'stvFrequency'"), R.id.stvFrequency, "field 'stvFrequency'");
        target.stvSendMsgTime = finder.castView(finder.findRequiredView(source, R.id.stvSendMsgTime, "field 'stvSendMsgTime'"), R.id.stvSendMsgTime, "field 'stvSendMsgTime'");
        target.stvSubmitType = finder.castView(finder.findRequiredView(source, R.id.stvSubmitType, "field 'stvSubmitType'"), R.id.stvSubmitType, "field 'stvSubmitType'");
        // The two LinearLayouts are whole sections that the activity shows or hides as a unit, not
        // single rows.
        target.llCheckUser = finder.castView(finder.findRequiredView(source, R.id.llCheckUser, "field 'llCheckUser'"), R.id.llCheckUser, "field 'llCheckUser'");
        target.llIsGroupCheck = finder.castView(finder.findRequiredView(source, R.id.llIsGroupCheck, "field 'llIsGroupCheck'"), R.id.llIsGroupCheck, "field 'llIsGroupCheck'");
        target.ftlCheckUser = finder.castView(finder.findRequiredView(source, R.id.ftlCheckUser, "field 'ftlCheckUser'"), R.id.ftlCheckUser, "field 'ftlCheckUser'");
        target.stvIsGroupCheck = finder.castView(finder.findRequiredView(source, R.id.stvIsGroupCheck, "field 'stvIsGroupCheck'"), R.id.stvIsGroupCheck, "field 'stvIsGroupCheck'");
    }

    /**
     * Nulls the same 18 fields that bind set, so the target no longer holds references to the
     * views. Any code that touches these fields after this call sees null.
     */
    @Override
    public void unbind(T target) {
        target.stvTitle = null;
        target.stvSubject = null;
        target.stvFolder = null;
        target.tvDesc = null;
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
        target.llCheckUser = null;
        target.llIsGroupCheck = null;
        target.ftlCheckUser = null;
        target.stvIsGroupCheck = null;
    }
}
