/*
 * Binds the eleven child views of a QuestionItemShowView to its fields through ButterKnife. bind
 * looks each view up by resource id in the source and casts it to the field's type, and unbind
 * clears the same eleven fields. The binder writes the fields directly, so they must stay
 * non-private in the view, and each one here must match an @Bind field there.
 */
package com.renletix.aixuebentea.ui.widget.question;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class QuestionItemShowView$$ViewBinder<T extends QuestionItemShowView> implements ButterKnife.ViewBinder<T> {
  /**
   * ButterKnife calls this after the layout is inflated. findRequiredView fails with the given
   * description when an id is absent from source, so every id listed must exist in the inflated
   * layout.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup. castView converts it to the field's declared type, so a
    // widget of a different class under that id fails here, at bind time.
    View view;
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tvScore, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tvScore, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.llQuestionContent, "field 'llQuestionContent'");
    target.llQuestionContent = finder.castView(view, R.id.llQuestionContent, "field 'llQuestionContent'");
    view = finder.findRequiredView(source, R.id.imgContent, "field 'imgContent'");
    target.imgContent = finder.castView(view, R.id.imgContent, "field 'imgContent'");
    view = finder.findRequiredView(source, R.id.llQuestionContentFile, "field 'llQuestionContentFile'");
    target.llQuestionContentFile = finder.castView(view, R.id.llQuestionContentFile, "field 'llQuestionContentFile'");
    view = finder.findRequiredView(source, R.id.imgContentFile, "field 'imgContentFile'");
    target.imgContentFile = finder.castView(view, R.id.imgContentFile, "field 'imgContentFile'");
    view = finder.findRequiredView(source, R.id.tfContentFile, "field 'tfContentFile'");
    target.tfContentFile = finder.castView(view, R.id.tfContentFile, "field 'tfContentFile'");
    view = finder.findRequiredView(source, R.id.llResultFile, "field 'llResultFile'");
    target.llResultFile = finder.castView(view, R.id.llResultFile, "field 'llResultFile'");
    view = finder.findRequiredView(source, R.id.tvResult, "field 'tvResult'");
    target.tvResult = finder.castView(view, R.id.tvResult, "field 'tvResult'");
    view = finder.findRequiredView(source, R.id.imgResultFile, "field 'imgResultFile'");
    target.imgResultFile = finder.castView(view, R.id.imgResultFile, "field 'imgResultFile'");
    view = finder.findRequiredView(source, R.id.tfResultFile, "field 'tfResultFile'");
    target.tfResultFile = finder.castView(view, R.id.tfResultFile, "field 'tfResultFile'");
  }

  /**
   * Sets every bound field to null so the target keeps no views after unbinding; any field added
   * to bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.tvNumber = null;
    target.tvScore = null;
    target.llQuestionContent = null;
    target.imgContent = null;
    target.llQuestionContentFile = null;
    target.imgContentFile = null;
    target.tfContentFile = null;
    target.llResultFile = null;
    target.tvResult = null;
    target.imgResultFile = null;
    target.tfResultFile = null;
  }
}
