/*
 * Binds the choice add view's own children after the parent binder has bound the shared ones, and
 * sends clicks on the photo button and the close icon to the view's onClick. unbind lets the
 * parent clear its fields first, then clears these three.
 */
package com.renletix.aixuebentea.ui.resource.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class ChoiceCourseTimeQuestionAddView$$ViewBinder<T extends ChoiceCourseTimeQuestionAddView> extends CourseTimeQuestionAddView$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs first so that tvNumber, etContent and the other shared fields are set before this
    // view's own fields.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails when the layout lacks the id, so the layout must contain every id
    // bound here.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.etTimePoint, "field 'etTimePoint'");
    target.etTimePoint = finder.castView(view, R.id.etTimePoint, "field 'etTimePoint'");
    view = finder.findRequiredView(source, R.id.ivTimePoint, "field 'ivTimePoint'");
    target.ivTimePoint = finder.castView(view, R.id.ivTimePoint, "field 'ivTimePoint'");
    view = finder.findRequiredView(source, R.id.imgPhoto, "method 'onClick'");
    // The debouncing listener ignores a click that follows another too quickly, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ivClose, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.listView = null;
    target.etTimePoint = null;
    target.ivTimePoint = null;
  }
}
