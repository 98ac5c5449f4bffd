/*
 * Binds eight views of LearnPackageDetailActivity by resource id onto the activity's fields, and
 * clears them again on unbind. The bind step looks up each view in the given source and casts it
 * to its field's widget type. The unbind step drops the activity's references to those views.
 */
package com.renletix.aixuebentea.ui.resource;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

/**
 * The type parameter accepts the activity or any subclass, so one binder serves them all; the
 * no-argument constructor lets ButterKnife create it reflectively.
 */
public class LearnPackageDetailActivity$$ViewBinder<T extends LearnPackageDetailActivity> implements ButterKnife.ViewBinder<T> {
    public LearnPackageDetailActivity$$ViewBinder() {
    }

    /**
     * Each view is fetched with findRequiredView, so a layout lacking any of these ids fails here
     * at bind time instead of leaving a null field behind; the quoted description names the field
     * in that error, and castView uses it again if the view is not of the field's type.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.stvName = (SuperTextView)finder.castView((View)finder.findRequiredView(source, R.id.stvName, "field 'stvName'"), R.id.stvName, "field 'stvName'");
        target.stvSubject = (SuperTextView)finder.castView((View)finder.findRequiredView(source, R.id.stvSubject, "field 'stvSubject'"), R.id.stvSubject, "field 'stvSubject'");
        target.stvNode = (SuperTextView)finder.castView((View)finder.findRequiredView(source, R.id.stvNode, "field 'stvNode'"), R.id.stvNode, "field 'stvNode'");
        target.switchShare = (Switch)finder.castView((View)finder.findRequiredView(source, R.id.switchShare, "field 'switchShare'"), R.id.switchShare, "field 'switchShare'");
        target.ftlCourse = (FlowTagLayout)finder.castView((View)finder.findRequiredView(source, R.id.ftlCourse, "field 'ftlCourse'"), R.id.ftlCourse, "field 'ftlCourse'");
        target.ftlResource = (FlowTagLayout)finder.castView((View)finder.findRequiredView(source, R.id.ftlResource, "field 'ftlResource'"), R.id.ftlResource, "field 'ftlResource'");
        target.llContent = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.llContent, "field 'llContent'"), R.id.llContent, "field 'llContent'");
        target.llExam = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.llExam, "field 'llExam'"), R.id.llExam, "field 'llExam'");
    }

    /**
     * Nulls exactly the eight fields that bind set, in the same order, so the activity no longer
     * holds its views after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.stvName = null;
        target.stvSubject = null;
        target.stvNode = null;
        target.switchShare = null;
        target.ftlCourse = null;
        target.ftlResource = null;
        target.llContent=null;
        target.llExam=null;
    }
}
