/*
 * Connects PaperRedoMarkNewActivity's view fields to the widgets of its inflated layout and sends
 * taps on thirteen views to the activity's single onClick method. bind looks up each id through
 * the finder, casts the view to the field's type, and for each clickable view installs a
 * DebouncingOnClickListener that passes the view on to target.onClick, where the view id picks the
 * action. Seven views are both fields and click targets. Six more only get a listener. unbind
 * later sets to null every field that bind assigned.
 */
package com.renletix.aixuebentea.ui.paper;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

import ru.noties.jlatexmath.JLatexMathView;

/**
 * T lets this binder serve PaperRedoMarkNewActivity or a subclass. The fields are written directly
 * from this class, so in the activity they must not be private.
 */
public class PaperRedoMarkNewActivity$$ViewBinder<T extends PaperRedoMarkNewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each lookup that also needs a click listener, so the listener goes on the
        // widget that was just found and cast.
        View view;
        // The description string names the field and the method. The finder uses it in the error
        // it raises when the id is missing from the layout, so a layout change fails at bind time
        // rather than later with a null field.
        view = finder.findRequiredView(source, R.id.btnPre, "field 'btnPre' and method 'onClick'");
        // castView converts to the declared field type. A widget of another type in the layout
        // fails here with the same kind of message.
        target.btnPre = finder.castView(view, R.id.btnPre, "field 'btnPre'");
        // The debouncing listener drops quick repeat taps. Otherwise one double tap on Previous
        // could move two items or fire two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Same pattern as btnPre: the field is kept and taps go to onClick, which tells the two
        // buttons apart by view id.
        view = finder.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClick'");
        target.btnNext = finder.castView(view, R.id.btnNext, "field 'btnNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views with no click handler are found and cast in a single expression, so the shared
        // view variable is left untouched.
        target.spinnerCurrent = finder.castView(finder.findRequiredView(source, R.id.spinnerCurrent, "field 'spinnerCurrent'"), R.id.spinnerCurrent, "field 'spinnerCurrent'");
        target.llResult = finder.castView(finder.findRequiredView(source, R.id.llResult, "field 'llResult'"), R.id.llResult, "field 'llResult'");
        target.tvResult = finder.castView(finder.findRequiredView(source, R.id.tvResult, "field 'tvResult'"), R.id.tvResult, "field 'tvResult'");
        target.tvStuResult = finder.castView(finder.findRequiredView(source, R.id.tvStuResult, "field 'tvStuResult'"), R.id.tvStuResult, "field 'tvStuResult'");
        target.llResultFile = finder.castView(finder.findRequiredView(source, R.id.llResultFile, "field 'llResultFile'"), R.id.llResultFile, "field 'llResultFile'");
        target.tfFile = finder.castView(finder.findRequiredView(source, R.id.tfFile, "field 'tfFile'"), R.id.tfFile, "field 'tfFile'");
        target.llMark = finder.castView(finder.findRequiredView(source, R.id.llMark, "field 'llMark'"), R.id.llMark, "field 'llMark'");
        target.etMark = finder.castView(finder.findRequiredView(source, R.id.etMark, "field 'etMark'"), R.id.etMark, "field 'etMark'");
        target.llMarkFile = finder.castView(finder.findRequiredView(source, R.id.llMarkFile, "field 'llMarkFile'"), R.id.llMarkFile, "field 'llMarkFile'");
        target.tfMarkFile = finder.castView(finder.findRequiredView(source, R.id.tfMarkFile, "field 'tfMarkFile'"), R.id.tfMarkFile, "field 'tfMarkFile'");
        target.llQuestion = finder.castView(finder.findRequiredView(source, R.id.llQuestion, "field 'llQuestion'"), R.id.llQuestion, "field 'llQuestion'");
        target.imgContent = finder.castView(finder.findRequiredView(source, R.id.imgContent, "field 'imgContent'"), R.id.imgContent, "field 'imgContent'");
        target.tvRightResult = finder.castView(finder.findRequiredView(source, R.id.tvRightResult, "field 'tvRightResult'"), R.id.tvRightResult, "field 'tvRightResult'");
        target.textRightResult = finder.castView(finder.findRequiredView(source, R.id.textRightResult, "field 'textRightResult'"), R.id.textRightResult, "field 'textRightResult'");
        target.llContentFile = finder.castView(finder.findRequiredView(source, R.id.llContentFile, "field 'llContentFile'"), R.id.llContentFile, "field 'llContentFile'");
        target.tfContentFile = finder.castView(finder.findRequiredView(source, R.id.tfContentFile, "field 'tfContentFile'"), R.id.tfContentFile, "field 'tfContentFile'");
        target.llAnswerFile = finder.castView(finder.findRequiredView(source, R.id.llAnswerFile, "field 'llAnswerFile'"), R.id.llAnswerFile, "field 'llAnswerFile'");
        target.tfAnswerFile = finder.castView(finder.findRequiredView(source, R.id.tfAnswerFile, "field 'tfAnswerFile'"), R.id.tfAnswerFile, "field 'tfAnswerFile'");
        // llMarkScore is a field and also a click target. The activity hides it when the overlay
        // itself is tapped, which closes the score grid without saving.
        view = finder.findRequiredView(source, R.id.llMarkScore, "field 'llMarkScore' and method 'onClick'");
        target.llMarkScore = finder.castView(view, R.id.llMarkScore, "field 'llMarkScore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Taps on gvScore's items are not wired here. initView sets its OnItemClickListener, which
        // saves the chosen score.
        target.gvScore = finder.castView(finder.findRequiredView(source, R.id.gvScore, "field 'gvScore'"), R.id.gvScore, "field 'gvScore'");
        target.tvScoreTip = finder.castView(finder.findRequiredView(source, R.id.tvScoreTip, "field 'tvScoreTip'"), R.id.tvScoreTip, "field 'tvScoreTip'");
        // imgRight, imgError and imgScore all forward to onClick. There they save the full score,
        // zero, or a half or chosen score for the current item.
        view = finder.findRequiredView(source, R.id.imgRight, "field 'imgRight' and method 'onClick'");
        target.imgRight = finder.castView(view, R.id.imgRight, "field 'imgRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.imgError, "field 'imgError' and method 'onClick'");
        target.imgError = finder.castView(view, R.id.imgError, "field 'imgError'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.imgScore, "field 'imgScore' and method 'onClick'");
        target.imgScore = finder.castView(view, R.id.imgScore, "field 'imgScore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // stvScore is read-only here. Several activity methods rewrite its text and visibility, so
        // it needs a field but no listener.
        target.stvScore = finder.castView(finder.findRequiredView(source, R.id.stvScore, "field 'stvScore'"), R.id.stvScore, "field 'stvScore'");
        target.llMarkBtn = finder.castView(finder.findRequiredView(source, R.id.llMarkBtn, "field 'llMarkBtn'"), R.id.llMarkBtn, "field 'llMarkBtn'");
        // llMarkDetailBtn is kept as a field so getData can show or hide it by mode, and its taps
        // open the question panel.
        view = finder.findRequiredView(source, R.id.llMarkDetailBtn, "field 'llMarkDetailBtn' and method 'onClick'");
        target.llMarkDetailBtn = finder.castView(view, R.id.llMarkDetailBtn, "field 'llMarkDetailBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These detail-mode views only display the stored mark, so they get fields and no
        // listeners.
        target.llMarkDetail = finder.castView(finder.findRequiredView(source, R.id.llMarkDetail, "field 'llMarkDetail'"), R.id.llMarkDetail, "field 'llMarkDetail'");
        target.llMarkDetailResult = finder.castView(finder.findRequiredView(source, R.id.llMarkDetailResult, "field 'llMarkDetailResult'"), R.id.llMarkDetailResult, "field 'llMarkDetailResult'");
        target.llMarkDetailFile = finder.castView(finder.findRequiredView(source, R.id.llMarkDetailFile, "field 'llMarkDetailFile'"), R.id.llMarkDetailFile, "field 'llMarkDetailFile'");
        target.tvMarkResult = finder.castView(finder.findRequiredView(source, R.id.tvMarkResult, "field 'tvMarkResult'"), R.id.tvMarkResult, "field 'tvMarkResult'");
        target.tfMarkDetailFile = finder.castView(finder.findRequiredView(source, R.id.tfMarkDetailFile, "field 'tfMarkDetailFile'"), R.id.tfMarkDetailFile, "field 'tfMarkDetailFile'");
        target.stvNotAnswer = finder.castView(finder.findRequiredView(source, R.id.stvNotAnswer, "field 'stvNotAnswer'"), R.id.stvNotAnswer, "field 'stvNotAnswer'");
        target.stvTotalScore = finder.castView(finder.findRequiredView(source, R.id.stvTotalScore, "field 'stvTotalScore'"), R.id.stvTotalScore, "field 'stvTotalScore'");
        // From here on the views only forward clicks. The activity keeps no field for them, so
        // unbind has nothing to clear for these six.
        view = finder.findRequiredView(source, R.id.tvDoMark, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.imgCloseQuestion, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.imgCloseMark, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.stvAddFile, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvShowQuestion, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvSaveMark, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears only the fields. It must list every field that bind assigns so that none of them
     * keeps a widget alive after the view is gone. Listeners set in bind remain on their views.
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
    }
}
