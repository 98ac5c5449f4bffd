/*
 * Connects the homework editing screen's view fields to the views in the source layout and routes
 * taps on five views to the activity's single onClick method. bind looks up each required id,
 * casts the view to the field's type and stores it on the target; unbind sets those fields back to
 * null. The activity's fields are declared without the private modifier so that this binder can
 * assign them directly.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

/**
 * The type parameter T only needs to extend LessonAddHomeworkActivity, so the same binder also
 * fills the inherited fields of any subclass.
 */
public class LessonAddHomeworkActivity$$ViewBinder<T extends LessonAddHomeworkActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Every lookup is required. If an id is missing from the source layout, ButterKnife fails
        // with the quoted field description. castView fails the same way when the view is not of
        // the field's type.
        target.stvTitle = finder.castView((View) finder.findRequiredView(source, R.id.stvTitle, "field 'stvTitle'"), R.id.stvTitle, "field 'stvTitle'");
        target.radioGroup = finder.castView((View) finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'"), R.id.radioGroup, "field 'radioGroup'");
        target.etContent = finder.castView((View) finder.findRequiredView(source, R.id.etContent, "field 'etContent'"), R.id.etContent, "field 'etContent'");
        target.radio1 = finder.castView((View) finder.findRequiredView(source, R.id.radio1, "field 'radio1'"), R.id.radio1, "field 'radio1'");
        target.radio2 = finder.castView((View) finder.findRequiredView(source, R.id.radio2, "field 'radio2'"), R.id.radio2, "field 'radio2'");
        target.radio3 = finder.castView((View) finder.findRequiredView(source, R.id.radio3, "field 'radio3'"), R.id.radio3, "field 'radio3'");
        target.radio4 = finder.castView((View) finder.findRequiredView(source, R.id.radio4, "field 'radio4'"), R.id.radio4, "field 'radio4'");
        target.radio5 = finder.castView((View) finder.findRequiredView(source, R.id.radio5, "field 'radio5'"), R.id.radio5, "field 'radio5'");
        target.llFile = finder.castView((View) finder.findRequiredView(source, R.id.llFile, "field 'llFile'"), R.id.llFile, "field 'llFile'");
        target.tfFile = finder.castView((View) finder.findRequiredView(source, R.id.tfFile, "field 'tfFile'"), R.id.tfFile, "field 'tfFile'");
        target.stvMarkGroup = finder.castView((View) finder.findRequiredView(source, R.id.stvMarkGroup, "field 'stvMarkGroup'"), R.id.stvMarkGroup, "field 'stvMarkGroup'");
        target.stvIsSubGroupCooperate = finder.castView((View) finder.findRequiredView(source, R.id.stvIsSubGroupCooperate, "field 'stvIsSubGroupCooperate'"), R.id.stvIsSubGroupCooperate, "field 'stvIsSubGroupCooperate'");
        target.etRecommendStudyTime = finder.castView((View) finder.findRequiredView(source, R.id.etRecommendStudyTime, "field 'etRecommendStudyTime'"), R.id.etRecommendStudyTime, "field 'etRecommendStudyTime'");
        // This variable is reused for each view that needs both a field and a click listener, so
        // the view is found once, then assigned and given its listener.
        View view;
        view = (View) finder.findRequiredView(source, R.id.stvLessonTime, "field 'stvLessonTime' and method 'onClick'");
        target.stvLessonTime = finder.castView(view, R.id.stvLessonTime, "field 'stvLessonTime'");
        // The debounced listener passes the tap to the activity's single onClick, which tells the
        // views apart by id. A quick double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.stvShow = finder.castView((View) finder.findRequiredView(source, R.id.stvShow, "field 'stvShow'"), R.id.stvShow, "field 'stvShow'");
        view = (View) finder.findRequiredView(source, R.id.stvStartTime, "field 'stvStartTime' and method 'onClick'");
        target.stvStartTime = finder.castView(view, R.id.stvStartTime, "field 'stvStartTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.stvEndTime, "field 'stvEndTime' and method 'onClick'");
        target.stvEndTime = finder.castView(view, R.id.stvEndTime, "field 'stvEndTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.llTime = finder.castView((View) finder.findRequiredView(source, R.id.llTime, "field 'llTime'"), R.id.llTime, "field 'llTime'");
        target.llMultiple = finder.castView((View) finder.findRequiredView(source, R.id.llMultiple, "field 'llMultiple'"), R.id.llMultiple, "field 'llMultiple'");
        // llSave and tvAddFile get only a listener and have no field, so unbind has nothing to
        // clear for them.
        view = (View) finder.findRequiredView(source, R.id.llSave, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tvAddFile, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared, so the activity keeps no view references. The listeners set
        // in bind stay attached to their views.
        target.stvTitle = null;
        target.radioGroup = null;
        target.etContent = null;
        target.radio1 = null;
        target.radio2 = null;
        target.radio3 = null;
        target.radio4 = null;
        target.radio5 = null;
        target.llFile = null;
        target.tfFile = null;
        target.stvMarkGroup = null;
        target.stvIsSubGroupCooperate = null;
        target.etRecommendStudyTime = null;
        target.stvLessonTime = null;
        target.stvShow = null;
        target.stvStartTime = null;
        target.stvEndTime = null;
        target.llTime = null;
        target.llMultiple = null;
    }
}
