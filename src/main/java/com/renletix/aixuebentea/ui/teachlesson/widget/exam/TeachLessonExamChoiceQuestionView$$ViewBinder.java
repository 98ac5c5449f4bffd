/*
 * Binds the nineteen views of the choice-question layout onto the fields of a
 * TeachLessonExamChoiceQuestionView, and clears them again. ButterKnife calls bind when the view
 * runs ButterKnife.bind, and unbind when those references should be released. The field names and
 * view ids here must stay in step with the @Bind fields of the view class and with the layout it
 * inflates.
 */
package com.renletix.aixuebentea.ui.teachlesson.widget.exam;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.renletix.aixuebentea.R;

public class TeachLessonExamChoiceQuestionView$$ViewBinder<T extends com.renletix.aixuebentea.ui.teachlesson.widget.exam.TeachLessonExamChoiceQuestionView> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up each view by id under source and casts it to the field's declared type. A missing id
   * makes findRequiredView fail, and a view of the wrong class makes castView fail; the quoted
   * field name is used in the resulting error message. The order of lookups does not matter,
   * because each field is set on its own.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every view is looked up as required, so the inflated layout must contain all of these ids,
    // including the eight option views tvA to tvH, even when a question uses fewer options.
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = (TextView) finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tvA, "field 'tvA'");
    target.tvA = (TextView) finder.castView(view, R.id.tvA, "field 'tvA'");
    view = finder.findRequiredView(source, R.id.tvB, "field 'tvB'");
    target.tvB = (TextView) finder.castView(view, R.id.tvB, "field 'tvB'");
    view = finder.findRequiredView(source, R.id.tvC, "field 'tvC'");
    target.tvC = (TextView) finder.castView(view, R.id.tvC, "field 'tvC'");
    view = finder.findRequiredView(source, R.id.tvD, "field 'tvD'");
    target.tvD = (TextView) finder.castView(view, R.id.tvD, "field 'tvD'");
    view = finder.findRequiredView(source, R.id.tvE, "field 'tvE'");
    target.tvE = (TextView) finder.castView(view, R.id.tvE, "field 'tvE'");
    view = finder.findRequiredView(source, R.id.tvF, "field 'tvF'");
    target.tvF = (TextView) finder.castView(view, R.id.tvF, "field 'tvF'");
    view = finder.findRequiredView(source, R.id.tvG, "field 'tvG'");
    target.tvG = (TextView) finder.castView(view, R.id.tvG, "field 'tvG'");
    view = finder.findRequiredView(source, R.id.tvH, "field 'tvH'");
    target.tvH = (TextView) finder.castView(view, R.id.tvH, "field 'tvH'");
    view = finder.findRequiredView(source, R.id.tvMsg, "field 'tvMsg'");
    target.tvMsg = (TextView) finder.castView(view, R.id.tvMsg, "field 'tvMsg'");
    view = finder.findRequiredView(source, R.id.llFile, "field 'llFile'");
    target.llFile = (LinearLayout) finder.castView(view, R.id.llFile, "field 'llFile'");
    view = finder.findRequiredView(source, R.id.llAttachFile, "field 'llAttachFile'");
    target.llAttachFile = (LinearLayout) finder.castView(view, R.id.llAttachFile, "field 'llAttachFile'");
    view = finder.findRequiredView(source, R.id.btnBrowser, "field 'btnBrowser'");
    target.btnBrowser = (Button) finder.castView(view, R.id.btnBrowser, "field 'btnBrowser'");
    view = finder.findRequiredView(source, R.id.btnPicture, "field 'btnPicture'");
    target.btnPicture = (Button) finder.castView(view, R.id.btnPicture, "field 'btnPicture'");
    view = finder.findRequiredView(source, R.id.btnSpeak, "field 'btnSpeak'");
    target.btnSpeak = (Button) finder.castView(view, R.id.btnSpeak, "field 'btnSpeak'");
    view = finder.findRequiredView(source, R.id.llContent, "field 'llContent'");
    target.llContent = (LinearLayout) finder.castView(view, R.id.llContent, "field 'llContent'");
    // imgContent is cast to SubsamplingScaleImageView, so the layout must declare that widget
    // class for this id and not a plain ImageView.
    view = finder.findRequiredView(source, R.id.imgContent, "field 'imgContent'");
    target.imgContent = (SubsamplingScaleImageView) finder.castView(view, R.id.imgContent, "field 'imgContent'");
    view = finder.findRequiredView(source, R.id.llContentFile, "field 'llContentFile'");
    target.llContentFile = (LinearLayout) finder.castView(view, R.id.llContentFile, "field 'llContentFile'");
    view = finder.findRequiredView(source, R.id.imgContentFile, "field 'imgContentFile'");
    target.imgContentFile = (ImageView) finder.castView(view, R.id.imgContentFile, "field 'imgContentFile'");
  }

  /**
   * Sets every bound field back to null so the target no longer holds its views. Reading any of
   * these fields after this call gives null.
   */
  @Override public void unbind(T target) {
    target.tvNumber = null;
    target.tvA = null;
    target.tvB = null;
    target.tvC = null;
    target.tvD = null;
    target.tvE = null;
    target.tvF = null;
    target.tvG = null;
    target.tvH = null;
    target.tvMsg = null;
    target.llFile = null;
    target.llAttachFile = null;
    target.btnBrowser = null;
    target.btnPicture = null;
    target.btnSpeak = null;
    target.llContent = null;
    target.imgContent = null;
    target.llContentFile = null;
    target.imgContentFile = null;
  }
}
