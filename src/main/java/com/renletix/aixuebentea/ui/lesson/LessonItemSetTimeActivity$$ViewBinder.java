/*
 * Binds the lesson-period screen's views and clicks to the activity. Each required view is looked
 * up by id, and the two field views are cast and stored on the target. The three clickable views
 * send taps through debouncing listeners to the target's single onClick, which tells them apart by
 * view id. unbind clears only the two stored fields and leaves the listeners on the views.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class LessonItemSetTimeActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.lesson.LessonItemSetTimeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
        // The same looked-up view is both stored as stvLessonTime and given a click listener,
        // because it serves as a field and as a click source.
        view = finder.findRequiredView(source, R.id.stvLessonTime, "field 'stvLessonTime' and method 'onClick'");
        target.stvLessonTime = finder.castView(view, R.id.stvLessonTime, "field 'stvLessonTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tvSave and tvCancel are never stored on the target; each view only gets a listener.
        view = finder.findRequiredView(source, R.id.tvSave, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.listView = null;
        target.stvLessonTime = null;
    }
}
