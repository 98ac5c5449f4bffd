/*
 * Fills the fields of a LearnPackageAddActivity from a view source and wires its clicks. Each
 * required view is looked up by id, cast to its field's type and stored, and the clickable views
 * get debounced listeners that all call the one target.onClick, which picks the action from the
 * view id. The activity can only use these fields after bind has run, and unbind clears the nine
 * stored references again.
 */
package com.renletix.aixuebentea.ui.resource;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

/**
 * Binder for LearnPackageAddActivity, typed so that subclasses of the activity can be bound too.
 */
public class LearnPackageAddActivity$$ViewBinder<T extends LearnPackageAddActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the layout has no view with this id, and the description
        // string names the field in that error.
        view = (View) finder.findRequiredView(source, R.id.stvName, "field 'stvName'");
        // castView checks that the view really is a SuperTextView and reports a mismatch with the
        // same field description.
        target.stvName = (SuperTextView) finder.castView(view, R.id.stvName, "field 'stvName'");
        view = (View) finder.findRequiredView(source, R.id.stvSubject, "field 'stvSubject'");
        target.stvSubject = (SuperTextView) finder.castView(view, R.id.stvSubject, "field 'stvSubject'");
        // stvFolder is stored in a field and also gets a click listener, so the description names
        // both bindings.
        view = (View) finder.findRequiredView(source, R.id.stvFolder, "field 'stvFolder' and method 'onClick'");
        target.stvFolder = (SuperTextView) finder.castView(view, R.id.stvFolder, "field 'stvFolder'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the tapped view on, so onClick can switch on its id.
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.stvNode, "field 'stvNode' and method 'onClick'");
        target.stvNode = (SuperTextView) finder.castView(view, R.id.stvNode, "field 'stvNode'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.stvShare, "field 'stvShare'");
        target.stvShare = (SuperTextView) finder.castView(view, R.id.stvShare, "field 'stvShare'");
        view = (View) finder.findRequiredView(source, R.id.ftlCourse, "field 'ftlCourse'");
        target.ftlCourse = (FlowTagLayout) finder.castView(view, R.id.ftlCourse, "field 'ftlCourse'");
        view = (View) finder.findRequiredView(source, R.id.ftlResource, "field 'ftlResource'");
        target.ftlResource = (FlowTagLayout) finder.castView(view, R.id.ftlResource, "field 'ftlResource'");
        view = (View) finder.findRequiredView(source, R.id.llContent, "field 'llContent'");
        target.llContent = (LinearLayout) finder.castView(view, R.id.llContent, "field 'llContent'");
        view = (View) finder.findRequiredView(source, R.id.llExam, "field 'llExam'");
        target.llExam = (LinearLayout) finder.castView(view, R.id.llExam, "field 'llExam'");

        // The five views from here on only get listeners and no field, so unbind has nothing to
        // clear for them.
        view = (View) finder.findRequiredView(source, R.id.llSave, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.stvContent, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.stvCourse, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.stvResource, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.stvExam, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the click listeners set in bind stay on the
        // views.
        target.stvName = null;
        target.stvSubject = null;
        target.stvFolder = null;
        target.stvNode = null;
        target.stvShare = null;
        target.ftlCourse = null;
        target.ftlResource = null;
        target.llContent = null;
        target.llExam = null;
    }
}
