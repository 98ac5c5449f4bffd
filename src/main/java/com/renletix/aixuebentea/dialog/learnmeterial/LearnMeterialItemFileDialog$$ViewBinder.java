/*
 * Connects a LearnMeterialItemFileDialog to its layout. It sends clicks on five views (tvImage,
 * tvVideo, tvBrower, tvResource, tvCourse) to the dialog's onViewClick, and each listener is a
 * debouncing one. No views are stored on the dialog. onViewClick tells the views apart by their
 * id.
 */
package com.renletix.aixuebentea.dialog.learnmeterial;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class LearnMeterialItemFileDialog$$ViewBinder<T extends LearnMeterialItemFileDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails if the id is absent from the inflated layout, so all five ids must exist
    // there.
    view = finder.findRequiredView(source, R.id.tvImage, "method 'onViewClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tvVideo, "method 'onViewClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tvBrower, "method 'onViewClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tvResource, "method 'onViewClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tvCourse, "method 'onViewClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  /**
   * Nothing to clear here, because bind only attaches listeners and stores no view in a field.
   */
  @Override
  public void unbind(T target) {
  }
}
