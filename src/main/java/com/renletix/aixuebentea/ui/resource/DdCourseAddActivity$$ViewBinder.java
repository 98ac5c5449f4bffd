/*
 * Binds the views of the course add/edit screen into the matching fields of a DdCourseAddActivity
 * and sends clicks on nine of them to its single onClick method. bind runs once the layout exists
 * and fills twelve fields, and unbind clears those same twelve fields so the activity stops
 * holding its views.
 */
package com.renletix.aixuebentea.ui.resource;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

/**
 * Each field it writes must stay visible to this class, as the activity's package-level fields
 * are.
 */
public class DdCourseAddActivity$$ViewBinder<T extends DdCourseAddActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup uses findRequiredView, so a layout missing any of these ids fails here with an
     * error naming the field or method in the given description, rather than leaving a null field.
     * The cast checks that the found view fits the field's declared type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.stvSubject, "field 'stvSubject'");
        target.stvSubject = finder.castView(view, R.id.stvSubject, "field 'stvSubject'");
        // The description names both the field and the method, because this one view is stored in
        // a field and also gets a click listener.
        view = finder.findRequiredView(source, R.id.stvFolder, "field 'stvFolder' and method 'onClick'");
        target.stvFolder = finder.castView(view, R.id.stvFolder, "field 'stvFolder'");
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // dispatched, so a fast double tap opens only one dialog or chooser. Every listener here
        // calls the same target.onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.stvFile, "field 'stvFile' and method 'onClick'");
        target.stvFile = finder.castView(view, R.id.stvFile, "field 'stvFile'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.stvPic, "field 'stvPic' and method 'onClick'");
        target.stvPic = finder.castView(view, R.id.stvPic, "field 'stvPic'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.stvNode, "field 'stvNode' and method 'onClick'");
        target.stvNode = finder.castView(view, R.id.stvNode, "field 'stvNode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.stvShare, "field 'stvShare'");
        target.stvShare = finder.castView(view, R.id.stvShare, "field 'stvShare'");
        view = finder.findRequiredView(source, R.id.mletDescription, "field 'mletDescription'");
        target.mletDescription = finder.castView(view, R.id.mletDescription, "field 'mletDescription'");
        view = finder.findRequiredView(source, R.id.stvRotate, "field 'stvRotate' and method 'onClick'");
        target.stvRotate = finder.castView(view, R.id.stvRotate, "field 'stvRotate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.stvDate, "field 'stvDate' and method 'onClick'");
        target.stvDate = finder.castView(view, R.id.stvDate, "field 'stvDate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.stvLessonType, "field 'stvLessonType' and method 'onClick'");
        target.stvLessonType = finder.castView(view, R.id.stvLessonType, "field 'stvLessonType'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.stvType, "field 'stvType' and method 'onClick'");
        target.stvType = finder.castView(view, R.id.stvType, "field 'stvType'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The save row is bound only for clicks and has no field, so unbind has nothing to clear
        // for it.
        view = finder.findRequiredView(source, R.id.llSave, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Clears exactly the twelve fields that bind set. The click listeners stay on the views and
     * still point at the target.
     */
    @Override
    public void unbind(T target) {
        target.tvName = null;
        target.stvSubject = null;
        target.stvFolder = null;
        target.stvFile = null;
        target.stvPic = null;
        target.stvNode = null;
        target.stvShare = null;
        target.mletDescription = null;
        target.stvRotate = null;
        target.stvDate = null;
        target.stvLessonType = null;
        target.stvType = null;
    }
}
