/*
 * Connects a SelectQuestionConditionDialog to its layout. bind stores five tag layouts (type,
 * difficulty, class, source and order) on the dialog. It also sends clicks on tvSave and tvCancel
 * to the dialog's onViewClick through debouncing listeners. unbind sets all five layout fields
 * back to null.
 */
package com.renletix.aixuebentea.dialog.paper;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class SelectQuestionConditionDialog$$ViewBinder<T extends SelectQuestionConditionDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails if the id is absent. castView then converts the found view to the field's
    // declared FlowTagLayout type.
    view = finder.findRequiredView(source, R.id.flow_type, "field 'flowType'");
    target.flowType = finder.castView(view, R.id.flow_type, "field 'flowType'");
    view = finder.findRequiredView(source, R.id.flow_diff, "field 'flowDiff'");
    target.flowDiff = finder.castView(view, R.id.flow_diff, "field 'flowDiff'");
    view = finder.findRequiredView(source, R.id.flow_class, "field 'flowClass'");
    target.flowClass = finder.castView(view, R.id.flow_class, "field 'flowClass'");
    view = finder.findRequiredView(source, R.id.flow_source, "field 'flowSource'");
    target.flowSource = finder.castView(view, R.id.flow_source, "field 'flowSource'");
    view = finder.findRequiredView(source, R.id.flow_order, "field 'flowOrder'");
    target.flowOrder = finder.castView(view, R.id.flow_order, "field 'flowOrder'");
    // Save and Cancel share one handler, which switches on the clicked view's id.
    view = finder.findRequiredView(source, R.id.tvSave, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tvCancel, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  /**
   * Only the stored layout fields are cleared, and the click listeners stay attached to their
   * views.
   */
  @Override
  public void unbind(T target) {
    target.flowType = null;
    target.flowDiff = null;
    target.flowClass = null;
    target.flowSource = null;
    target.flowOrder = null;
  }
}
