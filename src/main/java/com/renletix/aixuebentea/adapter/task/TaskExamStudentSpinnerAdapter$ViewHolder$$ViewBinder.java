/*
 * Attaches the spinner row's TextView to TaskExamStudentSpinnerAdapter.ViewHolder.tvNumber when
 * the holder calls ButterKnife.bind, and unbind sets the field back to null.
 */
package com.renletix.aixuebentea.adapter.task;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

/**
 * Binds tvNumber by id. Binding fails if the layout has no tvNumber view.
 */
public class TaskExamStudentSpinnerAdapter$ViewHolder$$ViewBinder<T extends TaskExamStudentSpinnerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    // castView types the found view for the TextView field; a view of another type under that id
    // fails at this step.
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
  }

  @Override public void unbind(T target) {
    target.tvNumber = null;
  }
}
