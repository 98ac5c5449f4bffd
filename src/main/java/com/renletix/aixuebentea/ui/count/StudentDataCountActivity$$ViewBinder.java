/*
 * Wires the student count screen's views into the activity's fields and sends their clicks to its
 * single onClick handler. bind looks up each id in source and fails at once if the id is absent.
 * It casts the view to the field's declared type and stores it on target. Eleven of those views
 * also get a click listener that forwards to target.onClick. unbind clears the same forty-four
 * fields, so any later read of them sees null.
 */
package com.renletix.aixuebentea.ui.count;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

/**
 * Typed on T extends StudentDataCountActivity, so a subclass can reuse these bindings. Fields are
 * written directly on target, so in the activity they must stay visible to this package and cannot
 * be private.
 */
public class StudentDataCountActivity$$ViewBinder<T extends StudentDataCountActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // view is reused as scratch for entries that need both a field and a listener. This makes
        // the listener land on the exact instance just stored in the field.
        View view;
        // The description string only appears in the error raised when the id is missing or the
        // cast fails. It names both the field and the method, so the message points at everything
        // that needed this view.
        view = finder.findRequiredView(source, R.id.stvGroup, "field 'stvGroup' and method 'onClick'");
        target.stvGroup = finder.castView(view, R.id.stvGroup, "field 'stvGroup'");
        // Every listener is a debouncing wrapper, so rapid repeated taps reach onClick once. p0 is
        // the clicked view, and onClick chooses its action by p0's id. Each listener captures
        // target, so the view keeps the activity reachable for as long as the listener is
        // attached.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views bound only as fields, with no listener, use the one-expression form: find the
        // required view, then cast it to the field's type under the same id.
        target.listview = finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
        target.refreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        target.mLlStateful = finder.castView((View) finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");
        // The start date field is bound both as a field and as a click source. Tapping it opens
        // the date picker in onClick, the same as its show icon does.
        view = finder.findRequiredView(source, R.id.etStartDate, "field 'etStartDate' and method 'onClick'");
        target.etStartDate = finder.castView(view, R.id.etStartDate, "field 'etStartDate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The clear icon's field is kept so onClick can hide it after clearing the date and show
        // it again after a pick.
        view = finder.findRequiredView(source, R.id.imgClearStartDate, "field 'imgClearStartDate' and method 'onClick'");
        target.imgClearStartDate = finder.castView(view, R.id.imgClearStartDate, "field 'imgClearStartDate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The end date field and its clear icon are bound the same way as the start date pair,
        // each with its own id.
        view = finder.findRequiredView(source, R.id.etEndDate, "field 'etEndDate' and method 'onClick'");
        target.etEndDate = finder.castView(view, R.id.etEndDate, "field 'etEndDate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.imgClearEndDate, "field 'imgClearEndDate' and method 'onClick'");
        target.imgClearEndDate = finder.castView(view, R.id.imgClearEndDate, "field 'imgClearEndDate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Each section has two rings, 1 and 2, which setData fills. The first ring comes from
        // counts, the second from a rate string.
        target.pvLesson1 = finder.castView((View) finder.findRequiredView(source, R.id.pvLesson1, "field 'pvLesson1'"), R.id.pvLesson1, "field 'pvLesson1'");
        target.pvLesson2 = finder.castView((View) finder.findRequiredView(source, R.id.pvLesson2, "field 'pvLesson2'"), R.id.pvLesson2, "field 'pvLesson2'");
        // The ll containers are the tappable section rows. A tap on one opens the detail list for
        // the currently selected student through onClick.
        view = finder.findRequiredView(source, R.id.llLesson, "field 'llLesson' and method 'onClick'");
        target.llLesson = finder.castView(view, R.id.llLesson, "field 'llLesson'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Lesson labels, including the item-level counts and rate, which setData writes as
        // label-prefixed lines.
        target.txtLessonCount = finder.castView((View) finder.findRequiredView(source, R.id.txtLessonCount, "field 'txtLessonCount'"), R.id.txtLessonCount, "field 'txtLessonCount'");
        target.txtLessonFinishCount = finder.castView((View) finder.findRequiredView(source, R.id.txtLessonFinishCount, "field 'txtLessonFinishCount'"), R.id.txtLessonFinishCount, "field 'txtLessonFinishCount'");
        target.txtLessonFinishRate = finder.castView((View) finder.findRequiredView(source, R.id.txtLessonFinishRate, "field 'txtLessonFinishRate'"), R.id.txtLessonFinishRate, "field 'txtLessonFinishRate'");
        target.txtLessonItemCount = finder.castView((View) finder.findRequiredView(source, R.id.txtLessonItemCount, "field 'txtLessonItemCount'"), R.id.txtLessonItemCount, "field 'txtLessonItemCount'");
        target.txtLessonFinishItemCount = finder.castView((View) finder.findRequiredView(source, R.id.txtLessonFinishItemCount, "field 'txtLessonFinishItemCount'"), R.id.txtLessonFinishItemCount, "field 'txtLessonFinishItemCount'");
        target.txtLessonFinishItemRate = finder.castView((View) finder.findRequiredView(source, R.id.txtLessonFinishItemRate, "field 'txtLessonFinishItemRate'"), R.id.txtLessonFinishItemRate, "field 'txtLessonFinishItemRate'");
        target.pvTask1 = finder.castView((View) finder.findRequiredView(source, R.id.pvTask1, "field 'pvTask1'"), R.id.pvTask1, "field 'pvTask1'");
        target.pvTask2 = finder.castView((View) finder.findRequiredView(source, R.id.pvTask2, "field 'pvTask2'"), R.id.pvTask2, "field 'pvTask2'");
        view = finder.findRequiredView(source, R.id.llTask, "field 'llTask' and method 'onClick'");
        target.llTask = finder.castView(view, R.id.llTask, "field 'llTask'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Task section: only three labels, with no item-level lines.
        target.txtTaskCount = finder.castView((View) finder.findRequiredView(source, R.id.txtTaskCount, "field 'txtTaskCount'"), R.id.txtTaskCount, "field 'txtTaskCount'");
        target.txtTaskFinishCount = finder.castView((View) finder.findRequiredView(source, R.id.txtTaskFinishCount, "field 'txtTaskFinishCount'"), R.id.txtTaskFinishCount, "field 'txtTaskFinishCount'");
        target.txtTaskFinishRate = finder.castView((View) finder.findRequiredView(source, R.id.txtTaskFinishRate, "field 'txtTaskFinishRate'"), R.id.txtTaskFinishRate, "field 'txtTaskFinishRate'");
        target.pvPaper1 = finder.castView((View) finder.findRequiredView(source, R.id.pvPaper1, "field 'pvPaper1'"), R.id.pvPaper1, "field 'pvPaper1'");
        target.pvPaper2 = finder.castView((View) finder.findRequiredView(source, R.id.pvPaper2, "field 'pvPaper2'"), R.id.pvPaper2, "field 'pvPaper2'");
        view = finder.findRequiredView(source, R.id.llPaper, "field 'llPaper' and method 'onClick'");
        target.llPaper = finder.castView(view, R.id.llPaper, "field 'llPaper'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Paper section: the largest group of labels, covering question counts, marking counts and
        // correctness.
        target.txtPaperCount = finder.castView((View) finder.findRequiredView(source, R.id.txtPaperCount, "field 'txtPaperCount'"), R.id.txtPaperCount, "field 'txtPaperCount'");
        target.txtPaperFinishCount = finder.castView((View) finder.findRequiredView(source, R.id.txtPaperFinishCount, "field 'txtPaperFinishCount'"), R.id.txtPaperFinishCount, "field 'txtPaperFinishCount'");
        target.txtPaperFinishRate = finder.castView((View) finder.findRequiredView(source, R.id.txtPaperFinishRate, "field 'txtPaperFinishRate'"), R.id.txtPaperFinishRate, "field 'txtPaperFinishRate'");
        target.txtPaperQuestionCount = finder.castView((View) finder.findRequiredView(source, R.id.txtPaperQuestionCount, "field 'txtPaperQuestionCount'"), R.id.txtPaperQuestionCount, "field 'txtPaperQuestionCount'");
        target.txtPaperQuestionFinishCount = finder.castView((View) finder.findRequiredView(source, R.id.txtPaperQuestionFinishCount, "field 'txtPaperQuestionFinishCount'"), R.id.txtPaperQuestionFinishCount, "field 'txtPaperQuestionFinishCount'");
        target.txtPaperQuestionFinishRate = finder.castView((View) finder.findRequiredView(source, R.id.txtPaperQuestionFinishRate, "field 'txtPaperQuestionFinishRate'"), R.id.txtPaperQuestionFinishRate, "field 'txtPaperQuestionFinishRate'");
        target.txtPaperQuestionMarkCount = finder.castView((View) finder.findRequiredView(source, R.id.txtPaperQuestionMarkCount, "field 'txtPaperQuestionMarkCount'"), R.id.txtPaperQuestionMarkCount, "field 'txtPaperQuestionMarkCount'");
        target.txtPaperQuestionUnMarkCount = finder.castView((View) finder.findRequiredView(source, R.id.txtPaperQuestionUnMarkCount, "field 'txtPaperQuestionUnMarkCount'"), R.id.txtPaperQuestionUnMarkCount, "field 'txtPaperQuestionUnMarkCount'");
        target.txtPaperQuestionRightCount = finder.castView((View) finder.findRequiredView(source, R.id.txtPaperQuestionRightCount, "field 'txtPaperQuestionRightCount'"), R.id.txtPaperQuestionRightCount, "field 'txtPaperQuestionRightCount'");
        target.txtPaperQuestionRightRate = finder.castView((View) finder.findRequiredView(source, R.id.txtPaperQuestionRightRate, "field 'txtPaperQuestionRightRate'"), R.id.txtPaperQuestionRightRate, "field 'txtPaperQuestionRightRate'");
        // Homework section: count, finish and marking labels.
        target.pvHomework1 = finder.castView((View) finder.findRequiredView(source, R.id.pvHomework1, "field 'pvHomework1'"), R.id.pvHomework1, "field 'pvHomework1'");
        target.pvHomework2 = finder.castView((View) finder.findRequiredView(source, R.id.pvHomework2, "field 'pvHomework2'"), R.id.pvHomework2, "field 'pvHomework2'");
        view = finder.findRequiredView(source, R.id.llHomework, "field 'llHomework' and method 'onClick'");
        target.llHomework = finder.castView(view, R.id.llHomework, "field 'llHomework'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.txtHomeworkCount = finder.castView((View) finder.findRequiredView(source, R.id.txtHomeworkCount, "field 'txtHomeworkCount'"), R.id.txtHomeworkCount, "field 'txtHomeworkCount'");
        target.txtHomeworkFinishCount = finder.castView((View) finder.findRequiredView(source, R.id.txtHomeworkFinishCount, "field 'txtHomeworkFinishCount'"), R.id.txtHomeworkFinishCount, "field 'txtHomeworkFinishCount'");
        target.txtHomeworkFinishRate = finder.castView((View) finder.findRequiredView(source, R.id.txtHomeworkFinishRate, "field 'txtHomeworkFinishRate'"), R.id.txtHomeworkFinishRate, "field 'txtHomeworkFinishRate'");
        target.txtHomeworkMarkCount = finder.castView((View) finder.findRequiredView(source, R.id.txtHomeworkMarkCount, "field 'txtHomeworkMarkCount'"), R.id.txtHomeworkMarkCount, "field 'txtHomeworkMarkCount'");
        target.txtHomeworkMarkRate = finder.castView((View) finder.findRequiredView(source, R.id.txtHomeworkMarkRate, "field 'txtHomeworkMarkRate'"), R.id.txtHomeworkMarkRate, "field 'txtHomeworkMarkRate'");
        // imgShowStartDate and imgShowEndDate get only a listener. The activity holds no field for
        // them, so unbind has nothing to clear for these two.
        view = finder.findRequiredView(source, R.id.imgShowStartDate, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.imgShowEndDate, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls exactly the fields that bind assigned, in the same order. Listeners stay attached to
     * the views themselves, so the views still reference target until the views are discarded.
     */
    @Override
    public void unbind(T target) {
        target.stvGroup = null;
        target.listview = null;
        target.refreshLayout = null;
        target.mLlStateful = null;
        target.etStartDate = null;
        target.imgClearStartDate = null;
        target.etEndDate = null;
        target.imgClearEndDate = null;
        target.pvLesson1 = null;
        target.pvLesson2 = null;
        target.llLesson = null;
        target.txtLessonCount = null;
        target.txtLessonFinishCount = null;
        target.txtLessonFinishRate = null;
        target.txtLessonItemCount = null;
        target.txtLessonFinishItemCount = null;
        target.txtLessonFinishItemRate = null;
        target.pvTask1 = null;
        target.pvTask2 = null;
        target.llTask = null;
        target.txtTaskCount = null;
        target.txtTaskFinishCount = null;
        target.txtTaskFinishRate = null;
        target.pvPaper1 = null;
        target.pvPaper2 = null;
        target.llPaper = null;
        target.txtPaperCount = null;
        target.txtPaperFinishCount = null;
        target.txtPaperFinishRate = null;
        target.txtPaperQuestionCount = null;
        target.txtPaperQuestionFinishCount = null;
        target.txtPaperQuestionFinishRate = null;
        target.txtPaperQuestionMarkCount = null;
        target.txtPaperQuestionUnMarkCount = null;
        target.txtPaperQuestionRightCount = null;
        target.txtPaperQuestionRightRate = null;
        target.pvHomework1 = null;
        target.pvHomework2 = null;
        target.llHomework = null;
        target.txtHomeworkCount = null;
        target.txtHomeworkFinishCount = null;
        target.txtHomeworkFinishRate = null;
        target.txtHomeworkMarkCount = null;
        target.txtHomeworkMarkRate = null;
    }
}
