/*
 * Binds and releases the six view fields of a QuestionnaireItemAddView through ButterKnife's
 * Finder. bind looks up each required view by resource id in the source and casts it to the
 * field's declared type. unbind sets the same fields back to null.
 */
package com.renletix.aixuebentea.ui.lesson.widget.questionnaire;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class QuestionnaireItemAddView$$ViewBinder<T extends QuestionnaireItemAddView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with an error naming the field when the id is not in the source, so
    // every id listed here must exist in the inflated layout.
    target.tvNumber = finder.castView((View) finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'"), R.id.tvNumber, "field 'tvNumber'");
    target.etContent = finder.castView((View) finder.findRequiredView(source, R.id.etContent, "field 'etContent'"), R.id.etContent, "field 'etContent'");
    target.imgPhoto = finder.castView((View) finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'"), R.id.imgPhoto, "field 'imgPhoto'");
    target.fmFile = finder.castView((View) finder.findRequiredView(source, R.id.fmFile, "field 'fmFile'"), R.id.fmFile, "field 'fmFile'");
    target.ivPicture = finder.castView((View) finder.findRequiredView(source, R.id.ivPicture, "field 'ivPicture'"), R.id.ivPicture, "field 'ivPicture'");
    target.ivClose = finder.castView((View) finder.findRequiredView(source, R.id.ivClose, "field 'ivClose'"), R.id.ivClose, "field 'ivClose'");
  }

  @Override
  public void unbind(T target) {
    // Setting each field to null means the target holds none of the bound views after unbind.
    target.tvNumber = null;
    target.etContent = null;
    target.imgPhoto = null;
    target.fmFile = null;
    target.ivPicture = null;
    target.ivClose = null;
  }
}
