/*
 * Wires a SelectEvaluateTagDialog to its layout. The ftlCourse flow layout is stored in its field,
 * and the tvSave and tvCancel views both forward clicks to the dialog's single onClick, which
 * tells them apart by view id. Unbind clears only the field.
 */
package com.renletix.aixuebentea.ui.evaluate;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class SelectEvaluateTagDialog$$ViewBinder<T extends SelectEvaluateTagDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.ftlCourse = finder.castView(finder.findRequiredView(source, R.id.ftlCourse, "field 'ftlCourse'"), R.id.ftlCourse, "field 'ftlCourse'");
    View view;
    view = finder.findRequiredView(source, R.id.tvSave, "method 'onClick'");
    // DebouncingOnClickListener suppresses a second click that arrives before the first one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ftlCourse = null;
  }
}
