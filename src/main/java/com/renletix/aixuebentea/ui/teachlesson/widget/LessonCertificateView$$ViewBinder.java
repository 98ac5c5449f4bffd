/*
 * Copies the five certificate views from a ButterKnife source into LessonCertificateView's fields,
 * and clears those fields again on unbind.
 */
package com.renletix.aixuebentea.ui.teachlesson.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

/**
 * Binds the certificate view's background and texts. findRequiredView throws if an id is missing, and unbind nulls the fields.
 */
public class LessonCertificateView$$ViewBinder<T extends LessonCertificateView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field goes through findRequiredView and then castView. The quoted "field ..." text names
   * the field in the error raised when the view is absent or of another type. The target's fields
   * are protected and in the same package, so they can be assigned directly.
   */
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.imgBg = finder.castView(finder.findRequiredView(source, R.id.imgBg, "field 'imgBg'"), R.id.imgBg, "field 'imgBg'");
    target.tvUserName = finder.castView(finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'"), R.id.tvUserName, "field 'tvUserName'");
    target.tvLessonName = finder.castView(finder.findRequiredView(source, R.id.tvLessonName, "field 'tvLessonName'"), R.id.tvLessonName, "field 'tvLessonName'");
    target.tvTeacherName = finder.castView(finder.findRequiredView(source, R.id.tvTeacherName, "field 'tvTeacherName'"), R.id.tvTeacherName, "field 'tvTeacherName'");
    target.tvTime = finder.castView(finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'"), R.id.tvTime, "field 'tvTime'");
  }

  /**
   * Only the five references set in bind are cleared; the views themselves are left as they are.
   */
  public void unbind(T target) {
    target.imgBg = null;
    target.tvUserName = null;
    target.tvLessonName = null;
    target.tvTeacherName = null;
    target.tvTime = null;
  }
}
