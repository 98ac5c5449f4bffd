/*
 * Binds the six answer-analysis views onto a TeachLessonExamQuestionAnalysisView, and clears them
 * again in unbind. Each id is looked up as required, so the analysis layout must contain all six,
 * and imgRightFile must be a SubsamplingScaleImageView. The field names and ids must match the
 * @Bind fields of the view class.
 */
package com.renletix.aixuebentea.ui.teachlesson.widget.exam;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.renletix.aixuebentea.R;

public class TeachLessonExamQuestionAnalysisView$$ViewBinder<T extends com.renletix.aixuebentea.ui.teachlesson.widget.exam.TeachLessonExamQuestionAnalysisView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llRight, "field 'llRight'");
    target.llRight = (LinearLayout) finder.castView(view, R.id.llRight, "field 'llRight'");
    view = finder.findRequiredView(source, R.id.llRightResult, "field 'llRightResult'");
    target.llRightResult = (LinearLayout) finder.castView(view, R.id.llRightResult, "field 'llRightResult'");
    view = finder.findRequiredView(source, R.id.tvRightResult, "field 'tvRightResult'");
    target.tvRightResult = (TextView) finder.castView(view, R.id.tvRightResult, "field 'tvRightResult'");
    view = finder.findRequiredView(source, R.id.imgRightFile, "field 'imgRightFile'");
    target.imgRightFile = (SubsamplingScaleImageView) finder.castView(view, R.id.imgRightFile, "field 'imgRightFile'");
    view = finder.findRequiredView(source, R.id.llRightResultFile, "field 'llRightResultFile'");
    target.llRightResultFile = (LinearLayout) finder.castView(view, R.id.llRightResultFile, "field 'llRightResultFile'");
    view = finder.findRequiredView(source, R.id.tvRightFile, "field 'tvRightFile'");
    target.tvRightFile = (TextView) finder.castView(view, R.id.tvRightFile, "field 'tvRightFile'");
  }

  /**
   * After this, the six view fields are null and must not be read until the next bind.
   */
  @Override public void unbind(T target) {
    target.llRight = null;
    target.llRightResult = null;
    target.tvRightResult = null;
    target.imgRightFile = null;
    target.llRightResultFile = null;
    target.tvRightFile = null;
  }
}
