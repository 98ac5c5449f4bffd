/*
 * Wires the views of QuestionMarkDetailView's inflated layout into that view's fields, and later
 * releases them, as ButterKnife's binder contract expects. bind looks up each id in the source
 * view, checks that it exists and has the field's type, and stores it; unbind clears exactly the
 * same nineteen fields. Both methods must stay in step with the @Bind annotations on
 * QuestionMarkDetailView, so a field added there needs a matching line in each.
 */
package com.renletix.aixuebentea.ui.teachlesson.widget.exam;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.renletix.aixuebentea.R;

import ru.noties.jlatexmath.JLatexMathView;

/**
 * Generic over T, so a subclass of QuestionMarkDetailView is bound with the same lookups; every
 * field written here is a protected member declared on QuestionMarkDetailView.
 */
public class QuestionMarkDetailView$$ViewBinder<T extends QuestionMarkDetailView> implements ButterKnife.ViewBinder<T> {
  /**
   * Called through ButterKnife.bind(this, rootView) in QuestionMarkDetailView.initView, after
   * widget_question_mark_detail is inflated; source is that root view, so every id below must
   * exist in that layout.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws, naming the quoted field, when the id is missing, and castView does
    // the same when the view has the wrong type, so a layout edit that drops or retypes a view
    // fails here at bind time.
    target.tvNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'"), R.id.tvNumber, "field 'tvNumber'");
    target.llContent = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llContent, "field 'llContent'"), R.id.llContent, "field 'llContent'");
    // The layout must hold a SubsamplingScaleImageView for this id, not a plain ImageView, or the
    // cast fails.
    target.imgContent = (SubsamplingScaleImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgContent, "field 'imgContent'"), R.id.imgContent, "field 'imgContent'");
    target.llContentFile = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llContentFile, "field 'llContentFile'"), R.id.llContentFile, "field 'llContentFile'");
    target.imgContentFile = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgContentFile, "field 'imgContentFile'"), R.id.imgContentFile, "field 'imgContentFile'");
    target.llResult = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llResult, "field 'llResult'"), R.id.llResult, "field 'llResult'");
    target.tvResult = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvResult, "field 'tvResult'"), R.id.tvResult, "field 'tvResult'");
    // setAnswer fills this view through JLatexMathViewUtil when a math result is wrapped in $$.
    target.latexResult = (JLatexMathView) finder.castView((View) finder.findRequiredView(source, R.id.latexResult, "field 'latexResult'"), R.id.latexResult, "field 'latexResult'");
    target.llResultFile = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llResultFile, "field 'llResultFile'"), R.id.llResultFile, "field 'llResultFile'");
    target.llAttachFile = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llAttachFile, "field 'llAttachFile'"), R.id.llAttachFile, "field 'llAttachFile'");
    target.llAttachFileHeader = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llAttachFileHeader, "field 'llAttachFileHeader'"), R.id.llAttachFileHeader, "field 'llAttachFileHeader'");
    target.llAttachFileContent = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llAttachFileContent, "field 'llAttachFileContent'"), R.id.llAttachFileContent, "field 'llAttachFileContent'");
    target.llMark = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llMark, "field 'llMark'"), R.id.llMark, "field 'llMark'");
    target.tvMark = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvMark, "field 'tvMark'"), R.id.tvMark, "field 'tvMark'");
    target.llMarkFile = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llMarkFile, "field 'llMarkFile'"), R.id.llMarkFile, "field 'llMarkFile'");
    target.llMarkAttachFile = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llMarkAttachFile, "field 'llMarkAttachFile'"), R.id.llMarkAttachFile, "field 'llMarkAttachFile'");
    target.llMarkAttachFileHeader = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llMarkAttachFileHeader, "field 'llMarkAttachFileHeader'"), R.id.llMarkAttachFileHeader, "field 'llMarkAttachFileHeader'");
    target.llMarkAttachFileContent = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llMarkAttachFileContent, "field 'llMarkAttachFileContent'"), R.id.llMarkAttachFileContent, "field 'llMarkAttachFileContent'");
    target.tvScore = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvScore, "field 'tvScore'"), R.id.tvScore, "field 'tvScore'");
  }

  /**
   * Clears every reference that bind set, in the same order; after this the target's view fields
   * are null, so the target's setters must not run again.
   */
  @Override
  public void unbind(T target) {
    target.tvNumber = null;
    target.llContent = null;
    target.imgContent = null;
    target.llContentFile = null;
    target.imgContentFile = null;
    target.llResult = null;
    target.tvResult = null;
    target.latexResult = null;
    target.llResultFile = null;
    target.llAttachFile = null;
    target.llAttachFileHeader = null;
    target.llAttachFileContent = null;
    target.llMark = null;
    target.tvMark = null;
    target.llMarkFile = null;
    target.llMarkAttachFile = null;
    target.llMarkAttachFileHeader = null;
    target.llMarkAttachFileContent = null;
    target.tvScore = null;
  }
}
