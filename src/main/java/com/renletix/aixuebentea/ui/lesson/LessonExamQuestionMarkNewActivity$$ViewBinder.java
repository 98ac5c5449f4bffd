/*
 * Connects each view of the marking screen's layout to the matching field of the activity, and
 * routes the clicks of ten views to the activity's single onClick(View) method. bind looks every
 * id up through the Finder, which rejects a missing view, casts it to the field's declared type
 * and stores it on the target. Views that carry a handler also get a debounced click listener.
 * unbind reverses only the field part: it clears every field that bind set, so it belongs after
 * bind, and afterwards the target holds no view references while the listeners stay on the views.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

/**
 * Generic over the activity type so it also serves subclasses; it writes the activity's
 * package-private fields directly, which only works because it sits in the same package.
 */
public class LessonExamQuestionMarkNewActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.lesson.LessonExamQuestionMarkNewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the lookups in the order the fields are declared. Each required lookup fails with the
   * quoted description if the id is absent from source, so a layout change that drops one of these
   * ids breaks binding at the first missing view instead of leaving a null field behind.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only feeds error messages: findRequiredView uses it when the id is
    // not found, and castView uses it when the view has the wrong class for the field.
    view = finder.findRequiredView(source, R.id.spinnerCurrent, "field 'spinnerCurrent'");
    target.spinnerCurrent = finder.castView(view, R.id.spinnerCurrent, "field 'spinnerCurrent'");
    view = finder.findRequiredView(source, R.id.llResult, "field 'llResult'");
    target.llResult = finder.castView(view, R.id.llResult, "field 'llResult'");
    view = finder.findRequiredView(source, R.id.tvResult, "field 'tvResult'");
    target.tvResult = finder.castView(view, R.id.tvResult, "field 'tvResult'");
    view = finder.findRequiredView(source, R.id.llResultFile, "field 'llResultFile'");
    target.llResultFile = finder.castView(view, R.id.llResultFile, "field 'llResultFile'");
    view = finder.findRequiredView(source, R.id.tfFile, "field 'tfFile'");
    target.tfFile = finder.castView(view, R.id.tfFile, "field 'tfFile'");
    view = finder.findRequiredView(source, R.id.llMark, "field 'llMark'");
    target.llMark = finder.castView(view, R.id.llMark, "field 'llMark'");
    view = finder.findRequiredView(source, R.id.etMark, "field 'etMark'");
    target.etMark = finder.castView(view, R.id.etMark, "field 'etMark'");
    view = finder.findRequiredView(source, R.id.llMarkFile, "field 'llMarkFile'");
    target.llMarkFile = finder.castView(view, R.id.llMarkFile, "field 'llMarkFile'");
    view = finder.findRequiredView(source, R.id.tfMarkFile, "field 'tfMarkFile'");
    target.tfMarkFile = finder.castView(view, R.id.tfMarkFile, "field 'tfMarkFile'");
    view = finder.findRequiredView(source, R.id.llQuestion, "field 'llQuestion'");
    target.llQuestion = finder.castView(view, R.id.llQuestion, "field 'llQuestion'");
    view = finder.findRequiredView(source, R.id.imgContent, "field 'imgContent'");
    target.imgContent = finder.castView(view, R.id.imgContent, "field 'imgContent'");
    view = finder.findRequiredView(source, R.id.tvRightResult, "field 'tvRightResult'");
    target.tvRightResult = finder.castView(view, R.id.tvRightResult, "field 'tvRightResult'");
    view = finder.findRequiredView(source, R.id.llContentFile, "field 'llContentFile'");
    target.llContentFile = finder.castView(view, R.id.llContentFile, "field 'llContentFile'");
    view = finder.findRequiredView(source, R.id.tfContentFile, "field 'tfContentFile'");
    target.tfContentFile = finder.castView(view, R.id.tfContentFile, "field 'tfContentFile'");
    view = finder.findRequiredView(source, R.id.llAnswerFile, "field 'llAnswerFile'");
    target.llAnswerFile = finder.castView(view, R.id.llAnswerFile, "field 'llAnswerFile'");
    view = finder.findRequiredView(source, R.id.tfAnswerFile, "field 'tfAnswerFile'");
    target.tfAnswerFile = finder.castView(view, R.id.tfAnswerFile, "field 'tfAnswerFile'");
    // This view is both a field and a click target, so one lookup serves both and the message
    // names both.
    view = finder.findRequiredView(source, R.id.llMarkScore, "field 'llMarkScore' and method 'onClick'");
    target.llMarkScore = finder.castView(view, R.id.llMarkScore, "field 'llMarkScore'");
    ((android.view.View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        // Every listener here forwards to the same onClick, which tells the views apart by id. The
        // debouncing base class drops a click that follows another too quickly, so rapid repeated
        // taps do not each reach onClick.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gvScore, "field 'gvScore'");
    target.gvScore = finder.castView(view, R.id.gvScore, "field 'gvScore'");
    view = finder.findRequiredView(source, R.id.tvScoreTip, "field 'tvScoreTip'");
    target.tvScoreTip = finder.castView(view, R.id.tvScoreTip, "field 'tvScoreTip'");
    // imgRight, imgError and imgScore are fields as well as click targets because the activity
    // toggles their visibility for each question in setMarkBtn.
    view = finder.findRequiredView(source, R.id.imgRight, "field 'imgRight' and method 'onClick'");
    target.imgRight = finder.castView(view, R.id.imgRight, "field 'imgRight'");
    ((android.view.View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgError, "field 'imgError' and method 'onClick'");
    target.imgError = finder.castView(view, R.id.imgError, "field 'imgError'");
    ((android.view.View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgScore, "field 'imgScore' and method 'onClick'");
    target.imgScore = finder.castView(view, R.id.imgScore, "field 'imgScore'");
    ((android.view.View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stvScore, "field 'stvScore'");
    target.stvScore = finder.castView(view, R.id.stvScore, "field 'stvScore'");
    view = finder.findRequiredView(source, R.id.llMarkBtn, "field 'llMarkBtn'");
    target.llMarkBtn = finder.castView(view, R.id.llMarkBtn, "field 'llMarkBtn'");
    view = finder.findRequiredView(source, R.id.llMarkDetail, "field 'llMarkDetail'");
    target.llMarkDetail = finder.castView(view, R.id.llMarkDetail, "field 'llMarkDetail'");
    view = finder.findRequiredView(source, R.id.llMarkDetailResult, "field 'llMarkDetailResult'");
    target.llMarkDetailResult = finder.castView(view, R.id.llMarkDetailResult, "field 'llMarkDetailResult'");
    view = finder.findRequiredView(source, R.id.llMarkDetailFile, "field 'llMarkDetailFile'");
    target.llMarkDetailFile = finder.castView(view, R.id.llMarkDetailFile, "field 'llMarkDetailFile'");
    view = finder.findRequiredView(source, R.id.tvMarkResult, "field 'tvMarkResult'");
    target.tvMarkResult = finder.castView(view, R.id.tvMarkResult, "field 'tvMarkResult'");
    view = finder.findRequiredView(source, R.id.tfMarkDetailFile, "field 'tfMarkDetailFile'");
    target.tfMarkDetailFile = finder.castView(view, R.id.tfMarkDetailFile, "field 'tfMarkDetailFile'");
    view = finder.findRequiredView(source, R.id.stvNotAnswer, "field 'stvNotAnswer'");
    target.stvNotAnswer = finder.castView(view, R.id.stvNotAnswer, "field 'stvNotAnswer'");
    // The remaining six ids have no field in the activity. They are looked up only to attach the
    // listener, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tvDoMark, "method 'onClick'");
    ((android.view.View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgCloseQuestion, "method 'onClick'");
    ((android.view.View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgCloseMark, "method 'onClick'");
    ((android.view.View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvShowQuestion, "method 'onClick'");
    ((android.view.View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stvAddFile, "method 'onClick'");
    ((android.view.View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSaveMark, "method 'onClick'");
    ((android.view.View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the thirty fields that bind assigned. Click-only views have no field, and the
   * listeners set in bind remain on their views.
   */
  @Override
  public void unbind(T target) {
    target.spinnerCurrent = null;
    target.llResult = null;
    target.tvResult = null;
    target.llResultFile = null;
    target.tfFile = null;
    target.llMark = null;
    target.etMark = null;
    target.llMarkFile = null;
    target.tfMarkFile = null;
    target.llQuestion = null;
    target.imgContent = null;
    target.tvRightResult = null;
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
    target.llMarkDetail = null;
    target.llMarkDetailResult = null;
    target.llMarkDetailFile = null;
    target.tvMarkResult = null;
    target.tfMarkDetailFile = null;
    target.stvNotAnswer = null;
  }
}
