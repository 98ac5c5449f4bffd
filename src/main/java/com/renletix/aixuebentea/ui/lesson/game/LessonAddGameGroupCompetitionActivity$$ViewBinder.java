/*
 * Connects the group competition activity's layout to its fields and to its click handler. bind
 * looks up each view id in source through the finder, casts the view and stores it on target. Six
 * of the views also get a click listener that forwards to target.onClick, so one switch on the
 * view id handles every click. unbind clears the twelve view fields but leaves the listeners on
 * the views.
 */
package com.renletix.aixuebentea.ui.lesson.game;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.XUIWrapContentListView;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

/**
 * The type bound lets T be the activity or any subclass of it, so a subclass reuses the same field
 * wiring.
 */
public class LessonAddGameGroupCompetitionActivity$$ViewBinder<T extends LessonAddGameGroupCompetitionActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup goes through findRequiredView, which reports a missing view with the field or
     * method description passed as the last argument. A layout that drops one of these ids
     * therefore fails at bind time instead of leaving a null field.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.stvTitle = (SuperTextView) finder.castView((View) finder.findRequiredView(source, R.id.stvTitle, "field 'stvTitle'"), R.id.stvTitle, "field 'stvTitle'");
        target.llContent = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llContent, "field 'llContent'"), R.id.llContent, "field 'llContent'");
        target.rightListView = (XUIWrapContentListView) finder.castView((View) finder.findRequiredView(source, R.id.rightListView, "field 'rightListView'"), R.id.rightListView, "field 'rightListView'");
        target.errorListView = (XUIWrapContentListView) finder.castView((View) finder.findRequiredView(source, R.id.errorListView, "field 'errorListView'"), R.id.errorListView, "field 'errorListView'");
        target.etRecommendStudyTime = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etRecommendStudyTime, "field 'etRecommendStudyTime'"), R.id.etRecommendStudyTime, "field 'etRecommendStudyTime'");
        target.stvShowStudent = (SuperTextView) finder.castView((View) finder.findRequiredView(source, R.id.stvShowStudent, "field 'stvShowStudent'"), R.id.stvShowStudent, "field 'stvShowStudent'");
        // One local is reused for each view that needs both a field and a listener, so the same
        // found view is cast into the field and also given the listener.
        View view;
        view = (View) finder.findRequiredView(source, R.id.stvStar, "field 'stvStar' and method 'onClick'");
        target.stvStar = (SuperTextView) finder.castView(view, R.id.stvStar, "field 'stvStar'");
        // The debouncing listener ignores a click that arrives while an earlier debounced click is
        // still pending. This keeps a quick double tap from opening two dialogs or sending two
        // saves.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.stvLessonTime, "field 'stvLessonTime' and method 'onClick'");
        target.stvLessonTime = (SuperTextView) finder.castView(view, R.id.stvLessonTime, "field 'stvLessonTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.stvStartTime, "field 'stvStartTime' and method 'onClick'");
        target.stvStartTime = (SuperTextView) finder.castView(view, R.id.stvStartTime, "field 'stvStartTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.stvEndTime, "field 'stvEndTime' and method 'onClick'");
        target.stvEndTime = (SuperTextView) finder.castView(view, R.id.stvEndTime, "field 'stvEndTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llTime = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llTime, "field 'llTime'"), R.id.llTime, "field 'llTime'");
        target.llMultiple = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llMultiple, "field 'llMultiple'"), R.id.llMultiple, "field 'llMultiple'");
        // llSave and stvContent are looked up only to attach listeners. The activity keeps no
        // field for them, so unbind has nothing to reset for these two.
        view = (View) finder.findRequiredView(source, R.id.llSave, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.stvContent, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Only the view fields are reset here. The click listeners set in bind stay on the views and
     * still reference target.
     */
    @Override
    public void unbind(T target) {
        target.stvTitle = null;
        target.llContent = null;
        target.rightListView = null;
        target.errorListView = null;
        target.etRecommendStudyTime = null;
        target.stvShowStudent = null;
        target.stvStar = null;
        target.stvLessonTime = null;
        target.stvStartTime = null;
        target.stvEndTime = null;
        target.llTime = null;
        target.llMultiple = null;
    }
}
