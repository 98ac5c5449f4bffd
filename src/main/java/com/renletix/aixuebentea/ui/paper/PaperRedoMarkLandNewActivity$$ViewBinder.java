/*
 * Connects the landscape marking activity's fields to the views of its layout and sends clicks on
 * ten views to the activity's single onClick handler. bind looks each view up through the given
 * Finder, casts it to the field's declared type and stores it in the target. For clickable views
 * it also attaches a debouncing listener. unbind sets the same fields back to null, so the
 * activity may touch its bound fields only between the two calls.
 */
package com.renletix.aixuebentea.ui.paper;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

import ru.noties.jlatexmath.JLatexMathView;

/**
 * The type parameter lets one binder serve the activity or any subclass of it, because every field
 * and the onClick method are reached through the typed target.
 */
public class PaperRedoMarkLandNewActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.paper.PaperRedoMarkLandNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null, so every bound field is non-null after
    // bind returns normally.
    view = finder.findRequiredView(source, R.id.question, "field 'question'");
    // castView converts the plain View to the field's declared type, for example LinearLayout
    // here; a layout whose id points to another widget type ends in an error that names this
    // field.
    target.question = finder.castView(view, R.id.question, "field 'question'");
    view = finder.findRequiredView(source, R.id.lvCurrent, "field 'lvCurrent'");
    target.lvCurrent = finder.castView(view, R.id.lvCurrent, "field 'lvCurrent'");
    view = finder.findRequiredView(source, R.id.llResult, "field 'llResult'");
    target.llResult = finder.castView(view, R.id.llResult, "field 'llResult'");
    view = finder.findRequiredView(source, R.id.tvResult, "field 'tvResult'");
    target.tvResult = finder.castView(view, R.id.tvResult, "field 'tvResult'");
    view = finder.findRequiredView(source, R.id.tvStuResult, "field 'tvStuResult'");
    target.tvStuResult = finder.castView(view, R.id.tvStuResult, "field 'tvStuResult'");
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
    view = finder.findRequiredView(source, R.id.textRightResult, "field 'textRightResult'");
    target.textRightResult = finder.castView(view, R.id.textRightResult, "field 'textRightResult'");
    view = finder.findRequiredView(source, R.id.llContentFile, "field 'llContentFile'");
    target.llContentFile = finder.castView(view, R.id.llContentFile, "field 'llContentFile'");
    view = finder.findRequiredView(source, R.id.tfContentFile, "field 'tfContentFile'");
    target.tfContentFile = finder.castView(view, R.id.tfContentFile, "field 'tfContentFile'");
    view = finder.findRequiredView(source, R.id.llAnswerFile, "field 'llAnswerFile'");
    target.llAnswerFile = finder.castView(view, R.id.llAnswerFile, "field 'llAnswerFile'");
    view = finder.findRequiredView(source, R.id.tfAnswerFile, "field 'tfAnswerFile'");
    target.tfAnswerFile = finder.castView(view, R.id.tfAnswerFile, "field 'tfAnswerFile'");
    // The description names both the field and the method, so an error for a missing view reports
    // both uses of this id.
    view = finder.findRequiredView(source, R.id.llMarkScore, "field 'llMarkScore' and method 'onClick'");
    target.llMarkScore = finder.castView(view, R.id.llMarkScore, "field 'llMarkScore'");
    // ButterKnife's debouncing listener turns off all such listeners after a click and turns them
    // on again from a message posted to the main thread. A second tap on any bound view before
    // that message runs is therefore dropped, which keeps a double tap from saving a score twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // Every listener forwards to the same onClick, and the activity tells the views apart by
          // their id, so adding a clickable view needs both a listener here and a case in that
          // switch.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.gvScore, "field 'gvScore'");
    target.gvScore = finder.castView(view, R.id.gvScore, "field 'gvScore'");
    view = finder.findRequiredView(source, R.id.tvScoreTip, "field 'tvScoreTip'");
    target.tvScoreTip = finder.castView(view, R.id.tvScoreTip, "field 'tvScoreTip'");
    view = finder.findRequiredView(source, R.id.imgRight, "field 'imgRight' and method 'onClick'");
    target.imgRight = finder.castView(view, R.id.imgRight, "field 'imgRight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.imgError, "field 'imgError' and method 'onClick'");
    target.imgError = finder.castView(view, R.id.imgError, "field 'imgError'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.imgScore, "field 'imgScore' and method 'onClick'");
    target.imgScore = finder.castView(view, R.id.imgScore, "field 'imgScore'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvScore, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tvScore, "field 'tvScore'");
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
    view = finder.findRequiredView(source, R.id.tvTotalScore, "field 'tvTotalScore'");
    target.tvTotalScore = finder.castView(view, R.id.tvTotalScore, "field 'tvTotalScore'");
    // This view and the five after it get only a click listener and no field, so the activity can
    // reach them only through the view passed to onClick.
    view = finder.findRequiredView(source, R.id.tvDoMark, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.imgCloseQuestion, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.imgCloseMark, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvShowContent, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.stvAddFile, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvSaveMark, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are reset; the listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.question = null;
    target.lvCurrent = null;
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
    target.tvScore = null;
    target.llMarkBtn = null;
    target.llMarkDetail = null;
    target.llMarkDetailResult = null;
    target.llMarkDetailFile = null;
    target.tvMarkResult = null;
    target.tfMarkDetailFile = null;
    target.stvNotAnswer = null;
    target.tvTotalScore = null;
  }
}
