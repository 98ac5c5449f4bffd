/*
 * Wires an InputTextDialog to its inflated layout: bind finds the title view and the edit field by
 * id, stores them in the dialog's fields, and sends Save and Cancel taps to the dialog's onClick.
 * Each lookup is required, so a missing id fails during bind with the quoted description.
 */
package com.renletix.aixuebentea.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class InputTextDialog$$ViewBinder<T extends InputTextDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.clearEditText, "field 'clearEditText'");
    target.clearEditText = finder.castView(view, R.id.clearEditText, "field 'clearEditText'");
    view = finder.findRequiredView(source, R.id.tvSave, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the two view fields that bind assigned, leaving the dialog with no view references.
   */
  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.clearEditText = null;
  }
}
