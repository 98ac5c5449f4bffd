/*
 * Connects LessonAddAiActivity's layout to its fields and its click handler through the
 * ButterKnife finder, which looks up each id in source. bind stores nine views in the target's
 * fields and puts debounced click listeners on five views. All five listeners call the same
 * target.onClick(View), where the view id picks the action. unbind sets those nine fields back to
 * null and leaves the listeners on the views.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class LessonAddAiActivity$$ViewBinder<T extends LessonAddAiActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The single view variable is reused for each id. Each listener is therefore attached
        // right after its own lookup, before the variable moves on to the next view.
        view =
                finder.findRequiredView(source, com.renletix.aixuebentea.R.id.stvTitle, "field 'stvTitle'");
        target.stvTitle =
                finder.castView(view, com.renletix.aixuebentea.R.id.stvTitle, "field 'stvTitle'");
        view =
                finder.findRequiredView(source, com.renletix.aixuebentea.R.id.llContent, "field 'llContent'");
        target.llContent =
                finder.castView(view, com.renletix.aixuebentea.R.id.llContent, "field 'llContent'");
        view =
                finder.findRequiredView(source, com.renletix.aixuebentea.R.id.etRecommendStudyTime, "field 'etRecommendStudyTime'");
        target.etRecommendStudyTime =
                finder.castView(view, com.renletix.aixuebentea.R.id.etRecommendStudyTime, "field 'etRecommendStudyTime'");
        view = finder.findRequiredView(source, R.id.etCount, "field 'etCount'");
        target.etCount = finder.castView(view, R.id.etCount, "field 'etCount'");
        // A view that is both stored and clickable gets a description that names both the field
        // and the method, because either use needs the view.
        view = finder.findRequiredView(source, R.id.stvLessonTime, "field 'stvLessonTime' and method 'onClick'");
        target.stvLessonTime = finder.castView(view, R.id.stvLessonTime, "field 'stvLessonTime'");
        // DebouncingOnClickListener drops extra clicks that arrive while an earlier click is still
        // pending, so a fast double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.stvStartTime, "field 'stvStartTime' and method 'onClick'");
        target.stvStartTime = finder.castView(view, R.id.stvStartTime, "field 'stvStartTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.stvEndTime, "field 'stvEndTime' and method 'onClick'");
        target.stvEndTime = finder.castView(view, R.id.stvEndTime, "field 'stvEndTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.llTime, "field 'llTime'");
        target.llTime = finder.castView(view, R.id.llTime, "field 'llTime'");
        view = finder.findRequiredView(source, R.id.llMultiple, "field 'llMultiple'");
        target.llMultiple = finder.castView(view, R.id.llMultiple, "field 'llMultiple'");
        // llSave and stvContent are wired only for clicks and get no field, so unbind has nothing
        // to clear for them.
        view = finder.findRequiredView(source, R.id.llSave, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.stvContent, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.stvTitle = null;
        target.llContent = null;
        target.etRecommendStudyTime = null;
        target.etCount = null;
        target.stvLessonTime = null;
        target.stvStartTime = null;
        target.stvEndTime = null;
        target.llTime = null;
        target.llMultiple = null;
    }
}
