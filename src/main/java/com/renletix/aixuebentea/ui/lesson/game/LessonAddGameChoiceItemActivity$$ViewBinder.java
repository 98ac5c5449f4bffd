/*
 * Wires the choice-item editing screen's views into its activity through ButterKnife. bind looks
 * up each required view by id, casts it into the matching target field, and attaches debouncing
 * click listeners that all forward to target.onClick, which then dispatches on the view id. unbind
 * later clears the field references.
 */
package com.renletix.aixuebentea.ui.lesson.game;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class LessonAddGameChoiceItemActivity$$ViewBinder<T extends LessonAddGameChoiceItemActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.question, "field 'question'");
    target.question = finder.castView(view, R.id.question, "field 'question'");
    view = finder.findRequiredView(source, R.id.noQuestion, "field 'noQuestion'");
    target.noQuestion = finder.castView(view, R.id.noQuestion, "field 'noQuestion'");
    // btnPre both fills a field and gets a listener, so the description string names both; it only
    // appears in the error raised when the view is missing from the layout.
    view = finder.findRequiredView(source, R.id.btnPre, "field 'btnPre' and method 'onClick'");
    target.btnPre = finder.castView(view, R.id.btnPre, "field 'btnPre'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClick'");
    target.btnNext = finder.castView(view, R.id.btnNext, "field 'btnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.spinnerCurrent, "field 'spinnerCurrent'");
    target.spinnerCurrent = finder.castView(view, R.id.spinnerCurrent, "field 'spinnerCurrent'");
    // tvSave, tvDelete and tvAdd1 get click listeners only; the activity holds no field for them.
    view = finder.findRequiredView(source, R.id.tvSave, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvDelete, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvAdd1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the five bound fields are nulled; the listeners stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.question = null;
    target.noQuestion = null;
    target.btnPre = null;
    target.btnNext = null;
    target.spinnerCurrent = null;
  }
}
