/*
 * Binds the twenty views of the question-marking view to its fields by resource ID, and clears
 * them again. The view's own initialization calls bind after inflating its layout, and every later
 * method of the view relies on those fields being filled. The unbind method sets the same twenty
 * fields back to null, so the view no longer holds its child views.
 */
package com.renletix.aixuebentea.ui.teachlesson.widget.exam;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.renletix.aixuebentea.R;

import ru.noties.jlatexmath.JLatexMathView;

/**
 * The type parameter lets the same binding code fill fields on the marking view or on any subclass
 * of it.
 */
public class TeachLessonExamQuestionMarkView$$ViewBinder<T extends TeachLessonExamQuestionMarkView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each line finds the view with the given ID under source and casts it to the field's declared
   * type. findRequiredView fails with an exception if the ID is absent, and the quoted text names
   * the field in that error. If the layout loses one of these IDs or changes a widget's class,
   * binding fails here instead of leaving a null field behind. Each field that bind assigns must
   * have a matching null assignment in unbind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'"), R.id.tvNumber, "field 'tvNumber'");
    target.llContent = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llContent, "field 'llContent'"), R.id.llContent, "field 'llContent'");
    target.imgContent = (SubsamplingScaleImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgContent, "field 'imgContent'"), R.id.imgContent, "field 'imgContent'");
    target.llContentFile = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llContentFile, "field 'llContentFile'"), R.id.llContentFile, "field 'llContentFile'");
    target.imgContentFile = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgContentFile, "field 'imgContentFile'"), R.id.imgContentFile, "field 'imgContentFile'");
    target.llResult = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llResult, "field 'llResult'"), R.id.llResult, "field 'llResult'");
    target.tvResult = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvResult, "field 'tvResult'"), R.id.tvResult, "field 'tvResult'");
    target.latexResult = (JLatexMathView) finder.castView((View) finder.findRequiredView(source, R.id.latexResult, "field 'latexResult'"), R.id.latexResult, "field 'latexResult'");
    target.llResultFile = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llResultFile, "field 'llResultFile'"), R.id.llResultFile, "field 'llResultFile'");
    target.llAttachFile = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llAttachFile, "field 'llAttachFile'"), R.id.llAttachFile, "field 'llAttachFile'");
    target.llAttachFileHeader = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llAttachFileHeader, "field 'llAttachFileHeader'"), R.id.llAttachFileHeader, "field 'llAttachFileHeader'");
    target.llAttachFileContent = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llAttachFileContent, "field 'llAttachFileContent'"), R.id.llAttachFileContent, "field 'llAttachFileContent'");
    target.etMarkResult = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etMarkResult, "field 'etMarkResult'"), R.id.etMarkResult, "field 'etMarkResult'");
    target.llMarkAttachFile = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llMarkAttachFile, "field 'llMarkAttachFile'"), R.id.llMarkAttachFile, "field 'llMarkAttachFile'");
    target.btnMarkBrowser = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btnMarkBrowser, "field 'btnMarkBrowser'"), R.id.btnMarkBrowser, "field 'btnMarkBrowser'");
    target.btnMarkPicture = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btnMarkPicture, "field 'btnMarkPicture'"), R.id.btnMarkPicture, "field 'btnMarkPicture'");
    target.btnMarkSpeak = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btnMarkSpeak, "field 'btnMarkSpeak'"), R.id.btnMarkSpeak, "field 'btnMarkSpeak'");
    target.llScore = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llScore, "field 'llScore'"), R.id.llScore, "field 'llScore'");
    target.spinnerScore = (Spinner) finder.castView((View) finder.findRequiredView(source, R.id.spinnerScore, "field 'spinnerScore'"), R.id.spinnerScore, "field 'spinnerScore'");
    target.tvScore = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvScore, "field 'tvScore'"), R.id.tvScore, "field 'tvScore'");
  }

  /**
   * Sets every field that bind assigned back to null, in the same order. After this the target
   * must not touch its views until bind runs again.
   */
  @Override public void unbind(T target) {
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
    target.etMarkResult = null;
    target.llMarkAttachFile = null;
    target.btnMarkBrowser = null;
    target.btnMarkPicture = null;
    target.btnMarkSpeak = null;
    target.llScore = null;
    target.spinnerScore = null;
    target.tvScore = null;
  }
}
