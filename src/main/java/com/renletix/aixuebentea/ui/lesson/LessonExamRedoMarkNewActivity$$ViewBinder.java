/*
 * Connects every annotated view field of LessonExamRedoMarkNewActivity to its view in the inflated
 * layout, and routes the clickable views to the activity's single onClick method. bind looks up
 * each id through the ButterKnife Finder, casts the view to the field's type and stores it. For
 * the 13 clickable ids it also attaches a debouncing listener: seven of those views are also kept
 * as fields, and six are only clicked. unbind clears the same 36 fields, so bind must run before
 * the activity touches its views, and nothing should reach them after unbind.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

/**
 * Typed on any subclass of the activity, because it only writes the activity's package-visible
 * fields and calls its public onClick.
 */
public class LessonExamRedoMarkNewActivity$$ViewBinder<T extends LessonExamRedoMarkNewActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each required id that is absent from the layout makes findRequiredView throw, and the error
     * message names the field or method from the description string. The layout must therefore
     * contain all 42 ids used here: 36 fields plus 6 click-only views.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each view that needs both a field and a listener, so the listener goes on the
        // same instance that was just stored in the field.
        View view;
        // The description text is only used in the error message, when the id is missing or the
        // view has the wrong type.
        view = (View) finder.findRequiredView(source, R.id.btnPre, "field 'btnPre' and method 'onClick'");
        // castView casts to the declared type of btnPre (Button), so a view of another class in
        // the layout fails here instead of at first use.
        target.btnPre = finder.castView(view, R.id.btnPre, "field 'btnPre'");
        // DebouncingOnClickListener drops a click that follows another before the main thread has
        // handled the first, so a fast double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener forwards to the same onClick, which tells the views apart by id.
                // A new clickable id also needs a case in that switch.
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClick'");
        target.btnNext = finder.castView(view, R.id.btnNext, "field 'btnNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Display-only views are looked up and cast, with no listener attached.
        target.spinnerCurrent = finder.castView((View) finder.findRequiredView(source, R.id.spinnerCurrent, "field 'spinnerCurrent'"),
                R.id.spinnerCurrent, "field 'spinnerCurrent'");
        target.llResult = finder.castView((View) finder.findRequiredView(source, R.id.llResult, "field 'llResult'"),
                R.id.llResult, "field 'llResult'");
        target.tvResult = finder.castView((View) finder.findRequiredView(source, R.id.tvResult, "field 'tvResult'"),
                R.id.tvResult, "field 'tvResult'");
        target.tvStuResult = finder.castView((View) finder.findRequiredView(source, R.id.tvStuResult, "field 'tvStuResult'"),
                R.id.tvStuResult, "field 'tvStuResult'");
        target.llResultFile = finder.castView((View) finder.findRequiredView(source, R.id.llResultFile, "field 'llResultFile'"),
                R.id.llResultFile, "field 'llResultFile'");
        target.tfFile = finder.castView((View) finder.findRequiredView(source, R.id.tfFile, "field 'tfFile'"),
                R.id.tfFile, "field 'tfFile'");
        target.llMark = finder.castView((View) finder.findRequiredView(source, R.id.llMark, "field 'llMark'"),
                R.id.llMark, "field 'llMark'");
        target.etMark = finder.castView((View) finder.findRequiredView(source, R.id.etMark, "field 'etMark'"),
                R.id.etMark, "field 'etMark'");
        target.llMarkFile = finder.castView((View) finder.findRequiredView(source, R.id.llMarkFile, "field 'llMarkFile'"),
                R.id.llMarkFile, "field 'llMarkFile'");
        target.tfMarkFile = finder.castView((View) finder.findRequiredView(source, R.id.tfMarkFile, "field 'tfMarkFile'"),
                R.id.tfMarkFile, "field 'tfMarkFile'");
        target.llQuestion = finder.castView((View) finder.findRequiredView(source, R.id.llQuestion, "field 'llQuestion'"),
                R.id.llQuestion, "field 'llQuestion'");
        target.imgContent = finder.castView((View) finder.findRequiredView(source, R.id.imgContent, "field 'imgContent'"),
                R.id.imgContent, "field 'imgContent'");
        target.tvRightResult = finder.castView((View) finder.findRequiredView(source, R.id.tvRightResult, "field 'tvRightResult'"),
                R.id.tvRightResult, "field 'tvRightResult'");
        target.textRightResult = finder.castView((View) finder.findRequiredView(source, R.id.textRightResult, "field 'textRightResult'"),
                R.id.textRightResult, "field 'textRightResult'");
        target.llContentFile = finder.castView((View) finder.findRequiredView(source, R.id.llContentFile, "field 'llContentFile'"),
                R.id.llContentFile, "field 'llContentFile'");
        target.tfContentFile = finder.castView((View) finder.findRequiredView(source, R.id.tfContentFile, "field 'tfContentFile'"),
                R.id.tfContentFile, "field 'tfContentFile'");
        target.llAnswerFile = finder.castView((View) finder.findRequiredView(source, R.id.llAnswerFile, "field 'llAnswerFile'"),
                R.id.llAnswerFile, "field 'llAnswerFile'");
        target.tfAnswerFile = finder.castView((View) finder.findRequiredView(source, R.id.tfAnswerFile, "field 'tfAnswerFile'"),
                R.id.tfAnswerFile, "field 'tfAnswerFile'");
        // The score overlay container is itself clickable, so a tap on it reaches onClick and
        // hides the overlay.
        view = (View) finder.findRequiredView(source, R.id.llMarkScore, "field 'llMarkScore' and method 'onClick'");
        target.llMarkScore = finder.castView(view, R.id.llMarkScore, "field 'llMarkScore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.gvScore = finder.castView((View) finder.findRequiredView(source, R.id.gvScore, "field 'gvScore'"),
                R.id.gvScore, "field 'gvScore'");
        target.tvScoreTip = finder.castView((View) finder.findRequiredView(source, R.id.tvScoreTip, "field 'tvScoreTip'"),
                R.id.tvScoreTip, "field 'tvScoreTip'");
        // imgRight, imgError and imgScore each save a score when clicked. Each gets both a field,
        // used to switch its visibility, and a listener.
        view = (View) finder.findRequiredView(source, R.id.imgRight, "field 'imgRight' and method 'onClick'");
        target.imgRight = finder.castView(view, R.id.imgRight, "field 'imgRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.imgError, "field 'imgError' and method 'onClick'");
        target.imgError = finder.castView(view, R.id.imgError, "field 'imgError'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.imgScore, "field 'imgScore' and method 'onClick'");
        target.imgScore = finder.castView(view, R.id.imgScore, "field 'imgScore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.stvScore = finder.castView((View) finder.findRequiredView(source, R.id.stvScore, "field 'stvScore'"),
                R.id.stvScore, "field 'stvScore'");
        target.llMarkBtn = finder.castView((View) finder.findRequiredView(source, R.id.llMarkBtn, "field 'llMarkBtn'"),
                R.id.llMarkBtn, "field 'llMarkBtn'");
        // The detail button shares its handler case with tvShowQuestion, so both open the question
        // panel.
        view = (View) finder.findRequiredView(source, R.id.llMarkDetailBtn, "field 'llMarkDetailBtn' and method 'onClick'");
        target.llMarkDetailBtn = finder.castView(view, R.id.llMarkDetailBtn, "field 'llMarkDetailBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llMarkDetail = finder.castView((View) finder.findRequiredView(source, R.id.llMarkDetail, "field 'llMarkDetail'"),
                R.id.llMarkDetail, "field 'llMarkDetail'");
        target.llMarkDetailResult = finder.castView((View) finder.findRequiredView(source, R.id.llMarkDetailResult, "field 'llMarkDetailResult'"),
                R.id.llMarkDetailResult, "field 'llMarkDetailResult'");
        target.llMarkDetailFile = finder.castView((View) finder.findRequiredView(source, R.id.llMarkDetailFile, "field 'llMarkDetailFile'"),
                R.id.llMarkDetailFile, "field 'llMarkDetailFile'");
        target.tvMarkResult = finder.castView((View) finder.findRequiredView(source, R.id.tvMarkResult, "field 'tvMarkResult'"),
                R.id.tvMarkResult, "field 'tvMarkResult'");
        target.tfMarkDetailFile = finder.castView((View) finder.findRequiredView(source, R.id.tfMarkDetailFile, "field 'tfMarkDetailFile'"),
                R.id.tfMarkDetailFile, "field 'tfMarkDetailFile'");
        target.stvNotAnswer = finder.castView((View) finder.findRequiredView(source, R.id.stvNotAnswer, "field 'stvNotAnswer'"),
                R.id.stvNotAnswer, "field 'stvNotAnswer'");
        // This is the last field binding. The six ids after it only get click listeners, because
        // the activity keeps no field for them.
        target.stvTotalScore = finder.castView((View) finder.findRequiredView(source, R.id.stvTotalScore, "field 'stvTotalScore'"),
                R.id.stvTotalScore, "field 'stvTotalScore'");
        ((View) finder.findRequiredView(source, R.id.tvDoMark, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.imgCloseQuestion, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.imgCloseMark, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.stvAddFile, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.tvShowQuestion, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.tvSaveMark, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }
    /**
     * Only the fields are nulled; the listeners attached in bind stay on the views themselves.
     */
    @Override
    public void unbind(T target) {
        // After unbind every one of these fields is null, so no code may reach the views once this
        // has run.
        target.btnPre = null;
        target.btnNext = null;
        target.spinnerCurrent = null;
        target.llResult = null;
        target.tvResult = null;
        target.tvStuResult = null;
        target.llResultFile = null;
        target.tfFile = null;
        target.llMark = null;
        target.etMark = null;
        target.llMarkFile = null;
        target.tfMarkFile = null;
        target.llQuestion = null;
        target.imgContent = null;
        target.tvRightResult = null;
        target.textRightResult = null;
        target.llContentFile = null;
        target.tfContentFile = null;
        target.llAnswerFile = null;
        target.tfAnswerFile = null;
        target.llMarkScore = null;
        target.gvScore = null;
        target.tvScoreTip = null;
        target.imgRight = null;
        target.imgError = null;
        target.imgScore = null;
        target.stvScore = null;
        target.llMarkBtn = null;
        target.llMarkDetailBtn = null;
        target.llMarkDetail = null;
        target.llMarkDetailResult = null;
        target.llMarkDetailFile = null;
        target.tvMarkResult = null;
        target.tfMarkDetailFile = null;
        target.stvNotAnswer = null;
        target.stvTotalScore = null;
    }
}
