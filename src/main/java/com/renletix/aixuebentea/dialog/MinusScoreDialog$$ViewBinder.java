/*
 * Wires a MinusScoreDialog to its inflated layout: bind finds the title and three score radio
 * buttons by id and stores them in the dialog's fields, then sends Save and Cancel taps to the
 * dialog's onClick. Each lookup is required, so a layout lacking any of these ids fails during
 * bind with the quoted description.
 */
package com.renletix.aixuebentea.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class MinusScoreDialog$$ViewBinder<T extends MinusScoreDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rbScore1, "field 'rbScore1'");
    target.rbScore1 = finder.castView(view, R.id.rbScore1, "field 'rbScore1'");
    view = finder.findRequiredView(source, R.id.rbScore2, "field 'rbScore2'");
    target.rbScore2 = finder.castView(view, R.id.rbScore2, "field 'rbScore2'");
    view = finder.findRequiredView(source, R.id.rbScore3, "field 'rbScore3'");
    target.rbScore3 = finder.castView(view, R.id.rbScore3, "field 'rbScore3'");
    // Save and Cancel are looked up only to attach listeners; the dialog keeps no field for them.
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
   * Nulls the four view fields set in bind.
   */
  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.rbScore1 = null;
    target.rbScore2 = null;
    target.rbScore3 = null;
  }
}
