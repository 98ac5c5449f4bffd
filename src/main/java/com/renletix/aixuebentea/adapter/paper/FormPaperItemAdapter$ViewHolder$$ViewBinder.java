/*
 * Connects the fifteen views of a question row in the paper form to the holder's fields. bind
 * looks up each view by id in the source and casts it to the field's declared type. If an id is
 * missing or a view has the wrong type, binding stops with an error instead of leaving a null
 * field. unbind sets all fifteen fields back to null, so the holder no longer keeps the row's
 * views. The holder's own scoreWatcher field is not touched by either method.
 */
package com.renletix.aixuebentea.adapter.paper;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class FormPaperItemAdapter$ViewHolder$$ViewBinder<T extends FormPaperItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // The description string names the target field and appears only in the error raised when the
    // view is missing or of the wrong type.
    target.tvNumber = finder.castView((View) finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'"), R.id.tvNumber, "field 'tvNumber'");
    target.ivQuestionFile = finder.castView((View) finder.findRequiredView(source, R.id.ivQuestionFile, "field 'ivQuestionFile'"), R.id.ivQuestionFile, "field 'ivQuestionFile'");
    target.ivQuestionResult = finder.castView((View) finder.findRequiredView(source, R.id.ivQuestionResult, "field 'ivQuestionResult'"), R.id.ivQuestionResult, "field 'ivQuestionResult'");
    target.tvScore = finder.castView((View) finder.findRequiredView(source, R.id.tvScore, "field 'tvScore'"), R.id.tvScore, "field 'tvScore'");
    target.etScore = finder.castView((View) finder.findRequiredView(source, R.id.etScore, "field 'etScore'"), R.id.etScore, "field 'etScore'");
    target.tvUp = finder.castView((View) finder.findRequiredView(source, R.id.tvUp, "field 'tvUp'"), R.id.tvUp, "field 'tvUp'");
    target.tvDown = finder.castView((View) finder.findRequiredView(source, R.id.tvDown, "field 'tvDown'"), R.id.tvDown, "field 'tvDown'");
    target.tvRemove = finder.castView((View) finder.findRequiredView(source, R.id.tvRemove, "field 'tvRemove'"), R.id.tvRemove, "field 'tvRemove'");
    target.tvContentFile = finder.castView((View) finder.findRequiredView(source, R.id.tvContentFile, "field 'tvContentFile'"), R.id.tvContentFile, "field 'tvContentFile'");
    target.tvRight = finder.castView((View) finder.findRequiredView(source, R.id.tvRight, "field 'tvRight'"), R.id.tvRight, "field 'tvRight'");
    target.tvRightFile = finder.castView((View) finder.findRequiredView(source, R.id.tvRightFile, "field 'tvRightFile'"), R.id.tvRightFile, "field 'tvRightFile'");
    target.llQuestionResult = finder.castView((View) finder.findRequiredView(source, R.id.llQuestionResult, "field 'llQuestionResult'"), R.id.llQuestionResult, "field 'llQuestionResult'");
    target.llQuestionResultShow = finder.castView((View) finder.findRequiredView(source, R.id.llQuestionResultShow, "field 'llQuestionResultShow'"), R.id.llQuestionResultShow, "field 'llQuestionResultShow'");
    target.llContentFile = finder.castView((View) finder.findRequiredView(source, R.id.llContentFile, "field 'llContentFile'"), R.id.llContentFile, "field 'llContentFile'");
    target.llRightFile = finder.castView((View) finder.findRequiredView(source, R.id.llRightFile, "field 'llRightFile'"), R.id.llRightFile, "field 'llRightFile'");
  }

  /**
   * After this runs, every view field reads null until bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.tvNumber = null;
    target.ivQuestionFile = null;
    target.ivQuestionResult = null;
    target.tvScore = null;
    target.etScore = null;
    target.tvUp = null;
    target.tvDown = null;
    target.tvRemove = null;
    target.tvContentFile = null;
    target.tvRight = null;
    target.tvRightFile = null;
    target.llQuestionResult = null;
    target.llQuestionResultShow = null;
    target.llContentFile = null;
    target.llRightFile = null;
  }
}
