/*
 * Wires an InputNumberDialog to its inflated layout: bind finds the title, the number field and
 * the two step buttons by id and stores them in the dialog's fields, then sends taps on the step
 * buttons, Save and Cancel to the single onClick. Every lookup is required, so a layout missing
 * any of these ids fails during bind with the quoted description.
 */
package com.renletix.aixuebentea.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class InputNumberDialog$$ViewBinder<T extends InputNumberDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.clearEditText, "field 'clearEditText'");
    target.clearEditText = finder.castView(view, R.id.clearEditText, "field 'clearEditText'");
    // Each step button is both stored in a field and given a click listener, so one lookup serves
    // both uses.
    view = finder.findRequiredView(source, R.id.btnPre, "field 'btnPre' and method 'onClick'");
    target.btnPre = finder.castView(view, R.id.btnPre, "field 'btnPre'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClick'");
    target.btnNext = finder.castView(view, R.id.btnNext, "field 'btnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSave, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    // Cancel, like Save, is looked up only for its listener and is not kept in a field.
    view = finder.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the four fields that bind set.
   */
  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.clearEditText = null;
    target.btnPre = null;
    target.btnNext = null;
  }
}
