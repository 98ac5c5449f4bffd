/*
 * Binds tvNumber, the one child shared by the detail views, and clears it on unbind; subclass
 * binders call this before binding their own fields.
 */
package com.renletix.aixuebentea.ui.resource.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class CourseTimeQuestionDetailView$$ViewBinder<T extends CourseTimeQuestionDetailView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
  }

  @Override public void unbind(T target) {

    target.tvNumber = null;
  }
}
