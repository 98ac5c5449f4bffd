/*
 * Connects the marking activity's fields and click handlers to its layout. bind looks up each
 * required view in the source through the Finder by resource id, casts it to the field's type and
 * stores it on the target. For clickable ids, bind also sets a DebouncingOnClickListener that
 * forwards every click to target.onClick, which tells the views apart by id. unbind reverses only
 * the field assignments: it nulls the stored references and leaves the listeners on the views.
 * bind has to run after the layout containing all these ids is in place, because each lookup is
 * required.
 */
package com.renletix.aixuebentea.ui.homework;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

/**
 * T is bounded by HomeworkImageMarkActivity so the binder can write the activity's package-private
 * and protected fields directly, which only works because both classes share a package.
 */
public class HomeworkImageMarkActivity$$ViewBinder<T extends HomeworkImageMarkActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for every id that needs both a stored field and a click listener, so the view is
        // looked up once and then both cast and wired.
        View view;
        // findRequiredView fails when the id is absent from the source, and the description string
        // names the field in that error; castView likewise fails if the view is not assignable to
        // the field type.
        target.mImgView = finder.castView((View) finder.findRequiredView(source, R.id.image_canvas
                , "field 'mImgView'"), R.id.image_canvas, "field 'mImgView'");
        target.mModeGroup = finder.castView((View) finder.findRequiredView(source, R.id.rg_modes
                , "field 'mModeGroup'"), R.id.rg_modes, "field 'mModeGroup'");
        target.mColorGroup = finder.castView((View) finder.findRequiredView(source, R.id.cg_colors
                , "field 'mColorGroup'"), R.id.cg_colors, "field 'mColorGroup'");
        target.mOpSubSwitcher = finder.castView((View) finder.findRequiredView(source, R.id.vs_op_sub, "field 'mOpSubSwitcher'"), R.id.vs_op_sub, "field 'mOpSubSwitcher'");
        // mLayoutOpSub is declared as a plain View, so it is stored without a castView call.
        target.mLayoutOpSub = (View) finder.findRequiredView(source, R.id.layout_op_sub, "field 'mLayoutOpSub'");
        target.mOpSwitcher = finder.castView((View) finder.findRequiredView(source, R.id.vs_op
                , "field 'mOpSwitcher'"), R.id.vs_op, "field 'mOpSwitcher'");
        target.mTopSwitcher = finder.castView((View) finder.findRequiredView(source, R.id.vs_top
                , "field 'mTopSwitcher'"), R.id.vs_top, "field 'mTopSwitcher'");
        // The description names both the field and the handler because this single lookup serves
        // both, so a missing id reports both in the error.
        view = (View) finder.findRequiredView(source, R.id.btn_pre, "field 'imgPre' and method 'onClick'");

        target.imgPre = finder.castView(view, R.id.btn_pre, "field 'imgPre'");
        // ButterKnife's debouncing listener drops a click that arrives while an earlier debounced
        // click is still being handled, so rapid double taps on any of these views reach onClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener forwards to the same onClick, which branches on the view id, so
                // adding a new clickable id means adding both a listener here and a branch there.
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_next, "field 'imgNext' and method 'onClick'");
        // Here the cast is written out, whereas the other castView calls rely on the generic
        // return type being inferred from the field.
        target.imgNext = (ImageButton) finder.castView(view, R.id.btn_next, "field 'imgNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.tvCount = finder.castView((View) finder.findRequiredView(source, R.id.tvCount
                , "field 'tvCount'"), R.id.tvCount, "field 'tvCount'");
        view = (View) finder.findRequiredView(source, R.id.tv_done, "field 'tvDone' and method 'onClick'");

        target.tvDone = finder.castView(view, R.id.tv_done, "field 'tvDone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tvOtherAnswer, "field 'tvOtherAnswer' and method 'onClick'");

        target.tvOtherAnswer = (TextView) finder.castView(view, R.id.tvOtherAnswer, "field 'tvOtherAnswer'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tvImageAnswer, "field 'tvImageAnswer' and method 'onClick'");

        target.tvImageAnswer = (TextView) finder.castView(view, R.id.tvImageAnswer, "field 'tvImageAnswer'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mBottomSwitcher = finder.castView((View) finder.findRequiredView(source, R.id.vs_op_bottom
                , "field 'mBottomSwitcher'"), R.id.vs_op_bottom, "field 'mBottomSwitcher'");
        view = (View) finder.findRequiredView(source, R.id.llShowOperate, "field 'llShowOperate' and method 'onClick'");

        target.llShowOperate = finder.castView(view, R.id.llShowOperate, "field 'llShowOperate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.llHideOperate, "field 'llHideOperate' and method 'onClick'");

        target.llHideOperate = finder.castView(view, R.id.llHideOperate, "field 'llHideOperate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The field names stvAnswerFile and tfAnswerFile below are bound to the stvFeedbackFile
        // and tfFeedbackFile ids, so the field name and the id do not match for those two.
        target.llContent = finder.castView((View) finder.findRequiredView(source, R.id.llContent, "field 'llContent'"), R.id.llContent, "field 'llContent'");
        target.tvContent = finder.castView((View) finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'"), R.id.tvContent, "field 'tvContent'");
        target.llFeedbackFile = finder.castView((View) finder.findRequiredView(source, R.id.llFeedbackFile, "field 'llFeedbackFile'"), R.id.llFeedbackFile, "field 'llFeedbackFile'");
        target.stvAnswerFile = finder.castView((View) finder.findRequiredView(source, R.id.stvFeedbackFile, "field 'stvAnswerFile'"), R.id.stvFeedbackFile, "field 'stvAnswerFile'");
        target.tfAnswerFile = finder.castView((View) finder.findRequiredView(source, R.id.tfFeedbackFile, "field 'tfAnswerFile'"), R.id.tfFeedbackFile, "field 'tfAnswerFile'");
        view = (View) finder.findRequiredView(source, R.id.tvPreQuestion, "field 'tvPreQuestion' and method 'onClick'");

        target.tvPreQuestion = finder.castView(view, R.id.tvPreQuestion, "field 'tvPreQuestion'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tvNextQuestion, "field 'tvNextQuestion' and method 'onClick'");
        target.tvNextQuestion = finder.castView(view, R.id.tvNextQuestion, "field 'tvNextQuestion'");

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tvNumber is display-only, so it gets a field but no listener.
        target.tvNumber = finder.castView((View) finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'"), R.id.tvNumber, "field 'tvNumber'");
        // From here on the ids are looked up only to attach a listener; none of these views is
        // stored on the target, so unbind has nothing to clear for them.
        view = (View) finder.findRequiredView(source, R.id.rb_doodle, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_text, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rb_mosaic, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_clip, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_undo, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ib_clip_cancel, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ib_clip_done, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_clip_reset, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ib_clip_rotate, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // imgOver and imgRotate are wired here; onClick finishes the activity for the first and
        // flips the screen orientation for the second.
        view = (View) finder.findRequiredView(source, R.id.imgOver, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.imgRotate, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The four grading views tvPass, tvNotPass, tvBest and tvError are handler-only; onClick
        // maps them to marking requests.
        view = (View) finder.findRequiredView(source, R.id.tvPass, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tvNotPass, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tvBest, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tvError, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls exactly the fields that bind stored, so the activity no longer holds references to the
     * views after unbind; the listeners set in bind stay attached.
     */
    @Override
    public void unbind(T target) {
        target.mImgView = null;
        target.mModeGroup = null;
        target.mColorGroup = null;
        target.mOpSubSwitcher = null;
        target.mLayoutOpSub = null;
        target.mOpSwitcher = null;
        target.mTopSwitcher = null;
        target.imgPre = null;
        target.imgNext = null;
        target.tvCount = null;
        target.tvDone = null;
        target.tvOtherAnswer = null;
        target.tvImageAnswer = null;
        target.mBottomSwitcher = null;
        target.llShowOperate = null;
        target.llHideOperate = null;
        target.llContent = null;
        target.tvContent = null;
        target.llFeedbackFile = null;
        target.stvAnswerFile = null;
        target.tfAnswerFile = null;
        target.tvPreQuestion = null;
        target.tvNextQuestion = null;
        target.tvNumber = null;
    }
}
