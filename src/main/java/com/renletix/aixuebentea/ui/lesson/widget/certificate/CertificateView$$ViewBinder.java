/*
 * Copies the certificate view's background image and four text views into its fields on bind and
 * nulls them on unbind. Each id is looked up with findRequiredView. Because of that, every layout
 * CertificateView can inflate must contain all five ids, or binding throws.
 */
package com.renletix.aixuebentea.ui.lesson.widget.certificate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class CertificateView$$ViewBinder<T extends CertificateView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgBg, "field 'imgBg'");
    target.imgBg = finder.castView(view, R.id.imgBg, "field 'imgBg'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tvLessonName, "field 'tvLessonName'");
    target.tvLessonName = finder.castView(view, R.id.tvLessonName, "field 'tvLessonName'");
    view = finder.findRequiredView(source, R.id.tvTeacherName, "field 'tvTeacherName'");
    target.tvTeacherName = finder.castView(view, R.id.tvTeacherName, "field 'tvTeacherName'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
  }

  /**
   * Clears every bound field. Any field added to bind should also be nulled here.
   */
  @Override public void unbind(T target) {
    target.imgBg = null;
    target.tvUserName = null;
    target.tvLessonName = null;
    target.tvTeacherName = null;
    target.tvTime = null;
  }
}
