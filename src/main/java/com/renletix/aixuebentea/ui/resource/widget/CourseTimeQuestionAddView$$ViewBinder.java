/*
 * Base binder for the add views. It looks up the six shared children by id in the inflated layout
 * and assigns them to the target's fields, and unbind sets them back to null. The subclass binders
 * call this bind first and then bind their own fields and clicks, so each layout bound through it
 * must contain all six ids.
 */
package com.renletix.aixuebentea.ui.resource.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class CourseTimeQuestionAddView$$ViewBinder<T extends CourseTimeQuestionAddView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.etContent, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.etContent, "field 'etContent'");
    // Bound here only as a field; the choice subclass binder attaches its click handler.
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'");
    target.imgPhoto = finder.castView(view, R.id.imgPhoto, "field 'imgPhoto'");
    view = finder.findRequiredView(source, R.id.fmFile, "field 'fmFile'");
    target.fmFile = finder.castView(view, R.id.fmFile, "field 'fmFile'");
    view = finder.findRequiredView(source, R.id.ivPicture, "field 'ivPicture'");
    target.ivPicture = finder.castView(view, R.id.ivPicture, "field 'ivPicture'");
    view = finder.findRequiredView(source, R.id.ivClose, "field 'ivClose'");
    target.ivClose = finder.castView(view, R.id.ivClose, "field 'ivClose'");
  }

  @Override public void unbind(T target) {

    target.tvNumber = null;
    target.etContent = null;
    target.imgPhoto = null;
    target.fmFile = null;
    target.ivPicture = null;
    target.ivClose = null;
  }
}
