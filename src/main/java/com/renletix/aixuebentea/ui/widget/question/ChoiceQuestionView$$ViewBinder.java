/*
 * Wires every view field of a ChoiceQuestionView to the matching view in its inflated layout, and
 * clears those fields again. bind looks up each id under the given source, then casts the result
 * to the field's declared type and stores it on the target. unbind sets every field back to null.
 * ChoiceQuestionView.initView triggers the binding right after inflating its layout, so bind has
 * already run by the time setData reaches any of these fields.
 */
package com.renletix.aixuebentea.ui.widget.question;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

/**
 * ButterKnife finds this binder for any ChoiceQuestionView or subclass. The generic bound lets it
 * write the target's protected fields directly, which is why it sits in the same package as the
 * view.
 */
public class ChoiceQuestionView$$ViewBinder<T extends com.renletix.aixuebentea.ui.widget.question.ChoiceQuestionView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView throws if the id is missing under source, and the
   * quoted text names the field in that error. castView then checks that the view fits the field's
   * type. The order of the pairs does not matter, because each pair writes only its own field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup; its value never lasts past the castView call that
    // follows.
    View view;
    // The option views tvA through tvH come next. initView copies them into tvList in the order A
    // to H, so their order in the list is set there and not here.
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    // All eight options are required even when a question uses fewer. setChooseView only shows the
    // first itemCount of them and leaves the rest as the layout sets them.
    view = finder.findRequiredView(source, R.id.tvA, "field 'tvA'");
    target.tvA = finder.castView(view, R.id.tvA, "field 'tvA'");
    view = finder.findRequiredView(source, R.id.tvB, "field 'tvB'");
    target.tvB = finder.castView(view, R.id.tvB, "field 'tvB'");
    view = finder.findRequiredView(source, R.id.tvC, "field 'tvC'");
    target.tvC = finder.castView(view, R.id.tvC, "field 'tvC'");
    view = finder.findRequiredView(source, R.id.tvD, "field 'tvD'");
    target.tvD = finder.castView(view, R.id.tvD, "field 'tvD'");
    view = finder.findRequiredView(source, R.id.tvE, "field 'tvE'");
    target.tvE = finder.castView(view, R.id.tvE, "field 'tvE'");
    view = finder.findRequiredView(source, R.id.tvF, "field 'tvF'");
    target.tvF = finder.castView(view, R.id.tvF, "field 'tvF'");
    view = finder.findRequiredView(source, R.id.tvG, "field 'tvG'");
    target.tvG = finder.castView(view, R.id.tvG, "field 'tvG'");
    view = finder.findRequiredView(source, R.id.tvH, "field 'tvH'");
    target.tvH = finder.castView(view, R.id.tvH, "field 'tvH'");
    view = finder.findRequiredView(source, R.id.tvMsg, "field 'tvMsg'");
    target.tvMsg = finder.castView(view, R.id.tvMsg, "field 'tvMsg'");
    // The answer-file views bound here and below are filled by setAttachFiles and setAnswer.
    // etFile, imgClear and the four buttons only become clickable in flag 1.
    view = finder.findRequiredView(source, R.id.llResultFile, "field 'llResultFile'");
    target.llResultFile = finder.castView(view, R.id.llResultFile, "field 'llResultFile'");
    view = finder.findRequiredView(source, R.id.llContent, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.llContent, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.imgContent, "field 'imgContent'");
    target.imgContent = finder.castView(view, R.id.imgContent, "field 'imgContent'");
    view = finder.findRequiredView(source, R.id.llContentFile, "field 'llContentFile'");
    target.llContentFile = finder.castView(view, R.id.llContentFile, "field 'llContentFile'");
    view = finder.findRequiredView(source, R.id.imgContentFile, "field 'imgContentFile'");
    target.imgContentFile = finder.castView(view, R.id.imgContentFile, "field 'imgContentFile'");
    view = finder.findRequiredView(source, R.id.llFile, "field 'llFile'");
    target.llFile = finder.castView(view, R.id.llFile, "field 'llFile'");
    view = finder.findRequiredView(source, R.id.etFile, "field 'etFile'");
    target.etFile = finder.castView(view, R.id.etFile, "field 'etFile'");
    view = finder.findRequiredView(source, R.id.imgClear, "field 'imgClear'");
    target.imgClear = finder.castView(view, R.id.imgClear, "field 'imgClear'");
    view = finder.findRequiredView(source, R.id.btnBrowser, "field 'btnBrowser'");
    target.btnBrowser = finder.castView(view, R.id.btnBrowser, "field 'btnBrowser'");
    view = finder.findRequiredView(source, R.id.btnPicture, "field 'btnPicture'");
    target.btnPicture = finder.castView(view, R.id.btnPicture, "field 'btnPicture'");
    view = finder.findRequiredView(source, R.id.btnPen, "field 'btnPen'");
    target.btnPen = finder.castView(view, R.id.btnPen, "field 'btnPen'");
    view = finder.findRequiredView(source, R.id.btnOldPen, "field 'btnOldPen'");
    target.btnOldPen = finder.castView(view, R.id.btnOldPen, "field 'btnOldPen'");
    // llMark and its buttons make up the marking panel. Only setMark, in flag 2, shows it and
    // attaches click handlers; llAddMarkFile holds the AttachFileView children that getMarkFile
    // reads.
    view = finder.findRequiredView(source, R.id.llMark, "field 'llMark'");
    target.llMark = finder.castView(view, R.id.llMark, "field 'llMark'");
    view = finder.findRequiredView(source, R.id.btnMarkBrowser, "field 'btnMarkBrowser'");
    target.btnMarkBrowser = finder.castView(view, R.id.btnMarkBrowser, "field 'btnMarkBrowser'");
    view = finder.findRequiredView(source, R.id.btnMarkPicture, "field 'btnMarkPicture'");
    target.btnMarkPicture = finder.castView(view, R.id.btnMarkPicture, "field 'btnMarkPicture'");
    view = finder.findRequiredView(source, R.id.btnMarkPen, "field 'btnMarkPen'");
    target.btnMarkPen = finder.castView(view, R.id.btnMarkPen, "field 'btnMarkPen'");
    view = finder.findRequiredView(source, R.id.btnMarkOldPen, "field 'btnMarkOldPen'");
    target.btnMarkOldPen = finder.castView(view, R.id.btnMarkOldPen, "field 'btnMarkOldPen'");
    view = finder.findRequiredView(source, R.id.btnMarkSpeak, "field 'btnMarkSpeak'");
    target.btnMarkSpeak = finder.castView(view, R.id.btnMarkSpeak, "field 'btnMarkSpeak'");
    view = finder.findRequiredView(source, R.id.etMarkResult, "field 'etMarkResult'");
    target.etMarkResult = finder.castView(view, R.id.etMarkResult, "field 'etMarkResult'");
    view = finder.findRequiredView(source, R.id.llAddMarkFile, "field 'llAddMarkFile'");
    target.llAddMarkFile = finder.castView(view, R.id.llAddMarkFile, "field 'llAddMarkFile'");
    // The correct-answer area is filled by setRight, which always shows llRight and shows the text
    // or file parts only when the question carries them.
    view = finder.findRequiredView(source, R.id.llRight, "field 'llRight'");
    target.llRight = finder.castView(view, R.id.llRight, "field 'llRight'");
    view = finder.findRequiredView(source, R.id.llRightResult, "field 'llRightResult'");
    target.llRightResult = finder.castView(view, R.id.llRightResult, "field 'llRightResult'");
    view = finder.findRequiredView(source, R.id.tvRightResult, "field 'tvRightResult'");
    target.tvRightResult = finder.castView(view, R.id.tvRightResult, "field 'tvRightResult'");
    view = finder.findRequiredView(source, R.id.imgRightFile, "field 'imgRightFile'");
    target.imgRightFile = finder.castView(view, R.id.imgRightFile, "field 'imgRightFile'");
    view = finder.findRequiredView(source, R.id.llRightResultFile, "field 'llRightResultFile'");
    target.llRightResultFile = finder.castView(view, R.id.llRightResultFile, "field 'llRightResultFile'");
    view = finder.findRequiredView(source, R.id.tvRightFile, "field 'tvRightFile'");
    target.tvRightFile = finder.castView(view, R.id.tvRightFile, "field 'tvRightFile'");
    // These show an existing mark in flag 4; setMarkDetail fills tvMark and tvScoreDetail.
    view = finder.findRequiredView(source, R.id.llMarkDetail, "field 'llMarkDetail'");
    target.llMarkDetail = finder.castView(view, R.id.llMarkDetail, "field 'llMarkDetail'");
    view = finder.findRequiredView(source, R.id.llMarkResult, "field 'llMarkResult'");
    target.llMarkResult = finder.castView(view, R.id.llMarkResult, "field 'llMarkResult'");
    view = finder.findRequiredView(source, R.id.tvMark, "field 'tvMark'");
    target.tvMark = finder.castView(view, R.id.tvMark, "field 'tvMark'");
    view = finder.findRequiredView(source, R.id.tvScoreDetail, "field 'tvScoreDetail'");
    target.tvScoreDetail = finder.castView(view, R.id.tvScoreDetail, "field 'tvScoreDetail'");
    view = finder.findRequiredView(source, R.id.llMarkFile, "field 'llMarkFile'");
    target.llMarkFile = finder.castView(view, R.id.llMarkFile, "field 'llMarkFile'");
    // Each attachment block has a container, a header strip for tabs and a content area.
    // setAttachFiles and setMarkAttachFile add tabs to the header only when there is more than one
    // file.
    view = finder.findRequiredView(source, R.id.llAttachFile, "field 'llAttachFile'");
    target.llAttachFile = finder.castView(view, R.id.llAttachFile, "field 'llAttachFile'");
    view = finder.findRequiredView(source, R.id.llAttachFileHeader, "field 'llAttachFileHeader'");
    target.llAttachFileHeader = finder.castView(view, R.id.llAttachFileHeader, "field 'llAttachFileHeader'");
    view = finder.findRequiredView(source, R.id.llAttachFileContent, "field 'llAttachFileContent'");
    target.llAttachFileContent = finder.castView(view, R.id.llAttachFileContent, "field 'llAttachFileContent'");
    view = finder.findRequiredView(source, R.id.llMarkAttachFile, "field 'llMarkAttachFile'");
    target.llMarkAttachFile = finder.castView(view, R.id.llMarkAttachFile, "field 'llMarkAttachFile'");
    view = finder.findRequiredView(source, R.id.llMarkAttachFileHeader, "field 'llMarkAttachFileHeader'");
    target.llMarkAttachFileHeader = finder.castView(view, R.id.llMarkAttachFileHeader, "field 'llMarkAttachFileHeader'");
    view = finder.findRequiredView(source, R.id.llMarkAttachFileContent, "field 'llMarkAttachFileContent'");
    target.llMarkAttachFileContent = finder.castView(view, R.id.llMarkAttachFileContent, "field 'llMarkAttachFileContent'");
    // setScore writes the computed score and a tick or cross into this view, in flags 2 and 4.
    view = finder.findRequiredView(source, R.id.tvScore, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tvScore, "field 'tvScore'");
  }

  /**
   * Clears every field that bind set, so the target no longer holds views from the layout. Any
   * later use of these fields on the target would hit null until bind runs again.
   */
  @Override
  public void unbind(T target) {
    // Each field gets a single null assignment, with no lookup, so unbind works even if the views
    // were already removed from the layout.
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
    target.llResultFile = null;
    target.llContent = null;
    target.imgContent = null;
    target.llContentFile = null;
    target.imgContentFile = null;
    target.llFile = null;
    target.etFile = null;
    target.imgClear = null;
    target.btnBrowser = null;
    target.btnPicture = null;
    target.btnPen = null;
    target.btnOldPen = null;
    target.llMark = null;
    target.btnMarkBrowser = null;
    target.btnMarkPicture = null;
    target.btnMarkPen = null;
    target.btnMarkOldPen = null;
    target.btnMarkSpeak = null;
    target.etMarkResult = null;
    target.llAddMarkFile = null;
    target.llRight = null;
    target.llRightResult = null;
    target.tvRightResult = null;
    target.imgRightFile = null;
    target.llRightResultFile = null;
    target.tvRightFile = null;
    target.llMarkDetail = null;
    target.llMarkResult = null;
    target.tvMark = null;
    target.tvScoreDetail = null;
    target.llMarkFile = null;
    target.llAttachFile = null;
    target.llAttachFileHeader = null;
    target.llAttachFileContent = null;
    target.llMarkAttachFile = null;
    target.llMarkAttachFileHeader = null;
    target.llMarkAttachFileContent = null;
    target.tvScore = null;
  }
}
