/*
 * Wires the views of the image-marking screen into its activity fields and sends their clicks to
 * it. bind looks up each required view by resource id in the source, casts it to the field's type
 * and stores it on the target. For clickable views it also installs a debounced listener that
 * passes the view to the target's single onClick method, which then switches on the view id.
 * unbind clears the same fields afterwards, so bind must run before any field is read, and unbind
 * only once the views are no longer used.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

/**
 * T is bound to the marking activity so the binder can write its package-visible and protected
 * fields directly.
 */
public class LessonExamImageMarkActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.lesson.LessonExamImageMarkActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are searched in, and finder resolves ids against it; target
   * receives every field and handler.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each pair of lines overwrites it before casting, so
    // one lookup never leaks into the next.
    View view;
    // findRequiredView fails rather than returning null when the id is missing from the layout;
    // the quoted text names the field for that failure message.
    view = finder.findRequiredView(source, R.id.image_canvas, "field 'mImgView'");
    target.mImgView = finder.castView(view, R.id.image_canvas, "field 'mImgView'");
    view = finder.findRequiredView(source, R.id.rg_modes, "field 'mModeGroup'");
    target.mModeGroup = finder.castView(view, R.id.rg_modes, "field 'mModeGroup'");
    view = finder.findRequiredView(source, R.id.cg_colors, "field 'mColorGroup'");
    target.mColorGroup = finder.castView(view, R.id.cg_colors, "field 'mColorGroup'");
    view = finder.findRequiredView(source, R.id.vs_op_sub, "field 'mOpSubSwitcher'");
    target.mOpSubSwitcher = finder.castView(view, R.id.vs_op_sub, "field 'mOpSubSwitcher'");
    view = finder.findRequiredView(source, R.id.layout_op_sub, "field 'mLayoutOpSub'");
    // No cast here because the field is declared as a plain View, so the found view is stored as
    // it is.
    target.mLayoutOpSub = view;
    view = finder.findRequiredView(source, R.id.vs_op, "field 'mOpSwitcher'");
    target.mOpSwitcher = finder.castView(view, R.id.vs_op, "field 'mOpSwitcher'");
    view = finder.findRequiredView(source, R.id.vs_top, "field 'mTopSwitcher'");
    target.mTopSwitcher = finder.castView(view, R.id.vs_top, "field 'mTopSwitcher'");
    // A view bound to both a field and a click handler is first cast into the field; then the
    // uncast local gets the listener, and both refer to the same object.
    view = finder.findRequiredView(source, R.id.btn_pre, "field 'imgPre' and method 'onClick'");
    target.imgPre = finder.castView(view, R.id.btn_pre, "field 'imgPre'");
    // DebouncingOnClickListener ignores clicks that come in the same burst as one already handled,
    // so a rapid double tap on a button such as previous image triggers one onClick rather than
    // two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_next, "field 'imgNext' and method 'onClick'");
    target.imgNext = finder.castView(view, R.id.btn_next, "field 'imgNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    // tvCount gets only a field and no listener; the activity writes the current/total image
    // counter into it.
    view = finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tvCount, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.tv_done, "field 'tvDone' and method 'onClick'");
    target.tvDone = finder.castView(view, R.id.tv_done, "field 'tvDone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvOtherAnswer, "field 'tvOtherAnswer' and method 'onClick'");
    target.tvOtherAnswer = finder.castView(view, R.id.tvOtherAnswer, "field 'tvOtherAnswer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvImageAnswer, "field 'tvImageAnswer' and method 'onClick'");
    target.tvImageAnswer = finder.castView(view, R.id.tvImageAnswer, "field 'tvImageAnswer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vs_op_bottom, "field 'mBottomSwitcher'");
    target.mBottomSwitcher = finder.castView(view, R.id.vs_op_bottom, "field 'mBottomSwitcher'");
    // llShowOperate and llHideOperate both go to onClick, where they switch the bottom switcher
    // between its two children.
    view = finder.findRequiredView(source, R.id.llShowOperate, "field 'llShowOperate' and method 'onClick'");
    target.llShowOperate = finder.castView(view, R.id.llShowOperate, "field 'llShowOperate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llHideOperate, "field 'llHideOperate' and method 'onClick'");
    target.llHideOperate = finder.castView(view, R.id.llHideOperate, "field 'llHideOperate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    // listView holds the score choices; its item clicks are wired by the activity itself through
    // setOnItemClickListener, not here.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.stvNotAnswer, "field 'stvNotAnswer'");
    target.stvNotAnswer = finder.castView(view, R.id.stvNotAnswer, "field 'stvNotAnswer'");
    view = finder.findRequiredView(source, R.id.llResult, "field 'llResult'");
    target.llResult = finder.castView(view, R.id.llResult, "field 'llResult'");
    view = finder.findRequiredView(source, R.id.tvResult, "field 'tvResult'");
    target.tvResult = finder.castView(view, R.id.tvResult, "field 'tvResult'");
    view = finder.findRequiredView(source, R.id.llResultFile, "field 'llResultFile'");
    target.llResultFile = finder.castView(view, R.id.llResultFile, "field 'llResultFile'");
    view = finder.findRequiredView(source, R.id.tfFile, "field 'tfFile'");
    target.tfFile = finder.castView(view, R.id.tfFile, "field 'tfFile'");
    view = finder.findRequiredView(source, R.id.tvPreQuestion, "field 'tvPreQuestion' and method 'onClick'");
    target.tvPreQuestion = finder.castView(view, R.id.tvPreQuestion, "field 'tvPreQuestion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvNextQuestion, "field 'tvNextQuestion' and method 'onClick'");
    target.tvNextQuestion = finder.castView(view, R.id.tvNextQuestion, "field 'tvNextQuestion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    // tvScore is display-only, while tvNumber just below also toggles the question-number list
    // through onClick.
    view = finder.findRequiredView(source, R.id.tvScore, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tvScore, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber' and method 'onClick'");
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvStudentName, "field 'tvStudentName'");
    target.tvStudentName = finder.castView(view, R.id.tvStudentName, "field 'tvStudentName'");
    view = finder.findRequiredView(source, R.id.lvQuestionNumber, "field 'lvQuestionNumber'");
    target.lvQuestionNumber = finder.castView(view, R.id.lvQuestionNumber, "field 'lvQuestionNumber'");
    // From here on the ids have no field in the activity, only a click listener; the mode buttons,
    // clip controls, undo, text, close and rotate buttons all reach the same onClick and are told
    // apart by view id.
    view = finder.findRequiredView(source, R.id.rb_doodle, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_text, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_mosaic, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_clip, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_undo, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_clip_cancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_clip_done, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_clip_reset, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_clip_rotate, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgOver, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgRotate, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the fields set in bind; the click listeners installed on the views stay attached
   * to those views.
   */
  @Override
  public void unbind(T target) {
    // After this call any use of these fields in the activity throws NullPointerException, so
    // unbind belongs after the views are no longer touched.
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
    target.listView = null;
    target.stvNotAnswer = null;
    target.llResult = null;
    target.tvResult = null;
    target.llResultFile = null;
    target.tfFile = null;
    target.tvPreQuestion = null;
    target.tvNextQuestion = null;
    target.tvScore = null;
    target.tvNumber = null;
    target.tvStudentName = null;
    target.lvQuestionNumber = null;
  }
}
