/*
 * Connects the marking screen's layout views to the matching fields of a PaperMarkNewActivity and
 * sends taps on the clickable views to its onClick. bind looks up each view by id in the source,
 * casts it to the field's type and stores it on the target. Views that react to taps also get a
 * listener that forwards the view to target.onClick(v), so one switch on the view id in the
 * activity handles every button. unbind clears the same set of fields. bind must run after the
 * layout exists and before any activity code reads these fields, or those reads find null.
 */
package com.renletix.aixuebentea.ui.paper;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

import ru.noties.jlatexmath.JLatexMathView;

/**
 * Fields are written directly on target from another class, so every bound field in the activity
 * must be at least package-visible. The bound T also lets the binder serve a subclass of the
 * activity.
 */
public class PaperMarkNewActivity$$ViewBinder<T extends PaperMarkNewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // A reused scratch variable for each view that needs a listener, whether or not it is also
        // stored in a field.
        View view;
        // findRequiredView fails instead of returning null when the id is missing from the source,
        // and the description string names the field and method in that failure.
        view = (View) finder.findRequiredView(source, R.id.btnPre, "field 'btnPre' and method 'onClick'");
        // castView checks the view against the field's type, so a layout that declares a different
        // widget class for btnPre fails here rather than later in the activity.
        target.btnPre = (Button) finder.castView(view, R.id.btnPre, "field 'btnPre'");
        // The debouncing listener drops a second tap that arrives before the first has been
        // handled, so a fast double tap on Previous moves only one step.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target is final so the anonymous listener can capture it; each listener keeps
                // the activity reachable for as long as its view exists.
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClick'");
        target.btnNext = (Button) finder.castView(view, R.id.btnNext, "field 'btnNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views with no click handler are only looked up, cast and stored, in a single statement.
        target.spinnerCurrent = (Spinner) finder.castView((View) finder.findRequiredView(source, R.id.spinnerCurrent, "field 'spinnerCurrent'"), R.id.spinnerCurrent, "field 'spinnerCurrent'");
        target.llResult = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llResult, "field 'llResult'"), R.id.llResult, "field 'llResult'");
        // tvResult is a LaTeX view rather than a TextView; the activity picks it or tvStuResult
        // depending on the answer's format.
        target.tvResult = (JLatexMathView) finder.castView((View) finder.findRequiredView(source, R.id.tvResult, "field 'tvResult'"), R.id.tvResult, "field 'tvResult'");
        target.tvStuResult = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvStuResult, "field 'tvStuResult'"), R.id.tvStuResult, "field 'tvStuResult'");
        target.llResultFile = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llResultFile, "field 'llResultFile'"), R.id.llResultFile, "field 'llResultFile'");
        target.tfFile = (TagFlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.tfFile, "field 'tfFile'"), R.id.tfFile, "field 'tfFile'");
        target.llMark = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llMark, "field 'llMark'"), R.id.llMark, "field 'llMark'");
        target.etMark = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etMark, "field 'etMark'"), R.id.etMark, "field 'etMark'");
        target.llMarkFile = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llMarkFile, "field 'llMarkFile'"), R.id.llMarkFile, "field 'llMarkFile'");
        target.tfMarkFile = (TagFlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.tfMarkFile, "field 'tfMarkFile'"), R.id.tfMarkFile, "field 'tfMarkFile'");
        target.llQuestion = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llQuestion, "field 'llQuestion'"), R.id.llQuestion, "field 'llQuestion'");
        target.imgContent = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgContent, "field 'imgContent'"), R.id.imgContent, "field 'imgContent'");
        // tvRightResult and textRightResult form the same LaTeX-or-plain-text pair, this time for
        // the reference answer.
        target.tvRightResult = (JLatexMathView) finder.castView((View) finder.findRequiredView(source, R.id.tvRightResult, "field 'tvRightResult'"), R.id.tvRightResult, "field 'tvRightResult'");
        target.textRightResult = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.textRightResult, "field 'textRightResult'"), R.id.textRightResult, "field 'textRightResult'");
        target.llContentFile = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llContentFile, "field 'llContentFile'"), R.id.llContentFile, "field 'llContentFile'");
        target.tfContentFile = (TagFlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.tfContentFile, "field 'tfContentFile'"), R.id.tfContentFile, "field 'tfContentFile'");
        target.llAnswerFile = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llAnswerFile, "field 'llAnswerFile'"), R.id.llAnswerFile, "field 'llAnswerFile'");
        target.tfAnswerFile = (TagFlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.tfAnswerFile, "field 'tfAnswerFile'"), R.id.tfAnswerFile, "field 'tfAnswerFile'");
        // llMarkScore is both stored and clickable: tapping the score overlay itself reaches
        // onClick, which hides it.
        view = (View) finder.findRequiredView(source, R.id.llMarkScore, "field 'llMarkScore' and method 'onClick'");
        target.llMarkScore = (LinearLayout) finder.castView(view, R.id.llMarkScore, "field 'llMarkScore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The score grid has no click binding here; the activity sets its own item click listener
        // on it.
        target.gvScore = (GridView) finder.castView((View) finder.findRequiredView(source, R.id.gvScore, "field 'gvScore'"), R.id.gvScore, "field 'gvScore'");
        target.tvScoreTip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvScoreTip, "field 'tvScoreTip'"), R.id.tvScoreTip, "field 'tvScoreTip'");
        // imgRight, imgError and imgScore are the full-score, zero and partial-score buttons; all
        // three are stored so the activity can show or hide them per question type.
        view = (View) finder.findRequiredView(source, R.id.imgRight, "field 'imgRight' and method 'onClick'");
        target.imgRight = (ImageView) finder.castView(view, R.id.imgRight, "field 'imgRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.imgError, "field 'imgError' and method 'onClick'");
        target.imgError = (ImageView) finder.castView(view, R.id.imgError, "field 'imgError'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.imgScore, "field 'imgScore' and method 'onClick'");
        target.imgScore = (ImageView) finder.castView(view, R.id.imgScore, "field 'imgScore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.stvScore = (SuperTextView) finder.castView((View) finder.findRequiredView(source, R.id.stvScore, "field 'stvScore'"), R.id.stvScore, "field 'stvScore'");
        target.llMarkBtn = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llMarkBtn, "field 'llMarkBtn'"), R.id.llMarkBtn, "field 'llMarkBtn'");
        // llMarkDetailBtn is stored so its visibility can change, and it is also clickable;
        // onClick treats it the same as tvShowQuestion.
        view = (View) finder.findRequiredView(source, R.id.llMarkDetailBtn, "field 'llMarkDetailBtn' and method 'onClick'");
        target.llMarkDetailBtn = (LinearLayout) finder.castView(view, R.id.llMarkDetailBtn, "field 'llMarkDetailBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llMarkDetail = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llMarkDetail, "field 'llMarkDetail'"), R.id.llMarkDetail, "field 'llMarkDetail'");
        target.llMarkDetailResult = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llMarkDetailResult, "field 'llMarkDetailResult'"), R.id.llMarkDetailResult, "field 'llMarkDetailResult'");
        target.llMarkDetailFile = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llMarkDetailFile, "field 'llMarkDetailFile'"), R.id.llMarkDetailFile, "field 'llMarkDetailFile'");
        target.tvMarkResult = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvMarkResult, "field 'tvMarkResult'"), R.id.tvMarkResult, "field 'tvMarkResult'");
        target.tfMarkDetailFile = (TagFlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.tfMarkDetailFile, "field 'tfMarkDetailFile'"), R.id.tfMarkDetailFile, "field 'tfMarkDetailFile'");
        target.stvNotAnswer = (SuperTextView) finder.castView((View) finder.findRequiredView(source, R.id.stvNotAnswer, "field 'stvNotAnswer'"), R.id.stvNotAnswer, "field 'stvNotAnswer'");
        target.stvTotalScore = (SuperTextView) finder.castView((View) finder.findRequiredView(source, R.id.stvTotalScore, "field 'stvTotalScore'"), R.id.stvTotalScore, "field 'stvTotalScore'");
        // The student list is stored only; the activity attaches its own item click listener to
        // it.
        target.lvStudent = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.lvStudent, "field 'lvStudent'"), R.id.lvStudent, "field 'lvStudent'");
        // From here on, views get only a listener and no field, so unbind has nothing to clear for
        // them.
        view = (View) finder.findRequiredView(source, R.id.tvDoMark, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.imgCloseQuestion, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.imgCloseMark, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.stvAddFile, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tvShowQuestion, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tvSaveMark, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The last binding; any view added to the onClick id list in the activity needs a matching
        // block here, or its taps never arrive.
        view = (View) finder.findRequiredView(source, R.id.btnQuestion, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Clears exactly the fields that bind assigned, in the same order. A newly bound field must be
     * added to both methods, or the activity keeps a reference to the old view after unbinding.
     */
    @Override
    public void unbind(T target) {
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
        target.lvStudent = null;
    }
}
