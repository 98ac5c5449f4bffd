/*
 * Copies the seven views of an exam question marking row into a
 * LessonExamQuestionMarkListAdapter.ViewHolder and clears them again. bind resolves each id with
 * findRequiredView, so a missing view fails with the quoted field description, and castView gives
 * it the field's TextView type. unbind nulls the same seven fields.
 */
package com.renletix.aixuebentea.adapter.lesson;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class LessonExamQuestionMarkListAdapter$ViewHolder$$ViewBinder<T extends LessonExamQuestionMarkListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * All seven fields are TextViews, so every castView here expects a TextView in the row layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvNumber = finder.castView((View) finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'"), R.id.tvNumber, "field 'tvNumber'");
    target.tvScore = finder.castView((View) finder.findRequiredView(source, R.id.tvScore, "field 'tvScore'"), R.id.tvScore, "field 'tvScore'");
    target.tvScoreMsg = finder.castView((View) finder.findRequiredView(source, R.id.tvScoreMsg, "field 'tvScoreMsg'"), R.id.tvScoreMsg, "field 'tvScoreMsg'");
    target.tvMarkMsg = finder.castView((View) finder.findRequiredView(source, R.id.tvMarkMsg, "field 'tvMarkMsg'"), R.id.tvMarkMsg, "field 'tvMarkMsg'");
    target.tvUnMarkMsg = finder.castView((View) finder.findRequiredView(source, R.id.tvUnMarkMsg, "field 'tvUnMarkMsg'"), R.id.tvUnMarkMsg, "field 'tvUnMarkMsg'");
    target.tvMark = finder.castView((View) finder.findRequiredView(source, R.id.tvMark, "field 'tvMark'"), R.id.tvMark, "field 'tvMark'");
    target.tvImageMark = finder.castView((View) finder.findRequiredView(source, R.id.tvImageMark, "field 'tvImageMark'"), R.id.tvImageMark, "field 'tvImageMark'");
  }

  /**
   * Nulls exactly the fields bind set, keeping the two methods in step.
   */
  @Override public void unbind(T target) {
    target.tvNumber = null;
    target.tvScore = null;
    target.tvScoreMsg = null;
    target.tvMarkMsg = null;
    target.tvUnMarkMsg = null;
    target.tvMark = null;
    target.tvImageMark = null;
  }
}
