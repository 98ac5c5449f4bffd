/*
 * Binds the choice-game layout to LessonAddGameChoiceActivity: bind stores twelve views in the
 * activity's fields and routes clicks on six views to its single onClick, and unbind clears those
 * twelve fields. Every view is looked up as required, so binding stops with an error if the layout
 * lacks any of the ids.
 */
package com.renletix.aixuebentea.ui.lesson.game;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

/**
 * The type bound T is the activity or a subclass, so the generated assignments can reach its
 * package-visible fields directly.
 */
public class LessonAddGameChoiceActivity$$ViewBinder<T extends LessonAddGameChoiceActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the id is absent, and castView
        // then casts the found view to the field's declared type.
        target.stvTitle = finder.castView(finder.findRequiredView(source, R.id.stvTitle, "field 'stvTitle'"), R.id.stvTitle, "field 'stvTitle'");
        // This view is both stored in a field and given a click listener, so its description names
        // the field and the method.
        view = finder.findRequiredView(source, R.id.stvQuestion, "field 'stvQuestion' and method 'onClick'");
        target.stvQuestion = finder.castView(view, R.id.stvQuestion, "field 'stvQuestion'");
        // ButterKnife's DebouncingOnClickListener drops a second click that arrives before the
        // first has been handled; doClick receives the tapped view, whose id onClick switches on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llContent = finder.castView(finder.findRequiredView(source, R.id.llContent, "field 'llContent'"), R.id.llContent, "field 'llContent'");
        target.question = finder.castView(finder.findRequiredView(source, R.id.question, "field 'question'"), R.id.question, "field 'question'");
        target.etRecommendStudyTime = finder.castView(finder.findRequiredView(source, R.id.etRecommendStudyTime, "field 'etRecommendStudyTime'"), R.id.etRecommendStudyTime, "field 'etRecommendStudyTime'");
        target.etQuestionAnswerTime = finder.castView(finder.findRequiredView(source, R.id.etQuestionAnswerTime, "field 'etQuestionAnswerTime'"), R.id.etQuestionAnswerTime, "field 'etQuestionAnswerTime'");
        target.stvShowStudent = finder.castView(finder.findRequiredView(source, R.id.stvShowStudent, "field 'stvShowStudent'"), R.id.stvShowStudent, "field 'stvShowStudent'");
        view = finder.findRequiredView(source, R.id.stvLessonTime, "field 'stvLessonTime' and method 'onClick'");
        target.stvLessonTime = finder.castView(view, R.id.stvLessonTime, "field 'stvLessonTime'");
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
        target.llTime = finder.castView(finder.findRequiredView(source, R.id.llTime, "field 'llTime'"), R.id.llTime, "field 'llTime'");
        target.llMultiple = finder.castView(finder.findRequiredView(source, R.id.llMultiple, "field 'llMultiple'"), R.id.llMultiple, "field 'llMultiple'");
        // llSave gets only a click listener and no field, so it is absent from unbind.
        view = finder.findRequiredView(source, R.id.llSave, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // stvContent, like llSave, is listened to but not stored.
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
        // Only the field references are cleared; the click listeners set in bind stay on the
        // views.
        target.stvTitle = null;
        target.stvQuestion = null;
        target.llContent = null;
        target.question = null;
        target.etRecommendStudyTime = null;
        target.etQuestionAnswerTime = null;
        target.stvShowStudent = null;
        target.stvLessonTime = null;
        target.stvStartTime = null;
        target.stvEndTime = null;
        target.llTime = null;
        target.llMultiple = null;
    }

}
