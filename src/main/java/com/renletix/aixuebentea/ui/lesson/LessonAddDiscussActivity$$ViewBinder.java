/*
 * Binds the activity's layout views into its fields and routes clicks on six views to the
 * activity's single onClick method, then clears the field references on unbind. bind looks each id
 * up in source through the Finder, casts it to the field's type and stores it on target; three
 * views are both stored and given a listener, three only get a listener. unbind nulls exactly the
 * ten fields that bind sets, so both methods must be edited together when a bound view is added or
 * removed.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class LessonAddDiscussActivity$$ViewBinder<T extends LessonAddDiscussActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with the given description when an id is missing from source, so
     * every listed id must exist in the inflated layout. The description names both field and
     * method when one view serves both.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.stvTitle, "field 'stvTitle'");
        target.stvTitle = finder.castView(view, R.id.stvTitle, "field 'stvTitle'");
        view = finder.findRequiredView(source, R.id.llContent, "field 'llContent'");
        target.llContent = finder.castView(view, R.id.llContent, "field 'llContent'");
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
        view = finder.findRequiredView(source, R.id.etRecommendStudyTime, "field 'etRecommendStudyTime'");
        target.etRecommendStudyTime = finder.castView(view, R.id.etRecommendStudyTime, "field 'etRecommendStudyTime'");
        view = finder.findRequiredView(source, R.id.stvIsSubGroupCooperate, "field 'stvIsSubGroupCooperate'");
        target.stvIsSubGroupCooperate = finder.castView(view, R.id.stvIsSubGroupCooperate, "field 'stvIsSubGroupCooperate'");
        // The looked-up view is kept in view after the cast, so the listener is attached to that
        // same view without a second lookup.
        view = finder.findRequiredView(source, R.id.stvLessonTime, "field 'stvLessonTime' and method 'onClick'");
        target.stvLessonTime = finder.castView(view, R.id.stvLessonTime, "field 'stvLessonTime'");
        // ButterKnife's debouncing listener ignores a click that arrives before the previously
        // posted one has run, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.stvStartTime, "field 'stvStartTime' and method 'onClick'");
        target.stvStartTime = finder.castView(view, R.id.stvStartTime, "field 'stvStartTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.stvEndTime, "field 'stvEndTime' and method 'onClick'");
        target.stvEndTime = finder.castView(view, R.id.stvEndTime, "field 'stvEndTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.llTime, "field 'llTime'");
        target.llTime = finder.castView(view, R.id.llTime, "field 'llTime'");
        view = finder.findRequiredView(source, R.id.llMultiple, "field 'llMultiple'");
        target.llMultiple = finder.castView(view, R.id.llMultiple, "field 'llMultiple'");
        // These three ids have no field; they are looked up only to attach the listener, which is
        // why unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.llSave, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.stvContent, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvAdd, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the field references are dropped; the click listeners set in bind stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.stvTitle = null;
        target.llContent = null;
        target.listView = null;
        target.etRecommendStudyTime = null;
        target.stvIsSubGroupCooperate = null;
        target.stvLessonTime = null;
        target.stvStartTime = null;
        target.stvEndTime = null;
        target.llTime = null;
        target.llMultiple = null;
    }
}
