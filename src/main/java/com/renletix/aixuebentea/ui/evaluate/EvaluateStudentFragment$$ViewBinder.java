/*
 * Binds the fragment's views with ButterKnife. bind looks up each view by id in source, casts it
 * to the field's type and stores it on the target. Six of the views get a debouncing click
 * listener, and every listener forwards to the one target.onClick, which switches on the view id.
 * Three of those six (llOrder, tvCancel, llSelectAll) are only given listeners and are never
 * stored as fields. unbind nulls the nine stored fields.
 */
package com.renletix.aixuebentea.ui.evaluate;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class EvaluateStudentFragment$$ViewBinder<T extends EvaluateStudentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup, because each listener is attached right after its own
    // lookup and before the next lookup replaces it.
    View view;
    // findRequiredView fails if the id is not in the inflated layout, and the quoted text names
    // the field or method in that error, so any id removed from the layout breaks bind.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
    target.mLlStateful = finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
    // imgViewType is both stored and clicked, which is why its description names the field and the
    // 'onClick' method.
    view = finder.findRequiredView(source, R.id.imgViewType, "field 'imgViewType' and method 'onClick'");
    target.imgViewType = finder.castView(view, R.id.imgViewType, "field 'imgViewType'");
    // DebouncingOnClickListener lets only the first of several rapid taps reach onClick, so a
    // double tap does not open two dialogs or toggle the view type twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvOrder, "field 'tvOrder'");
    target.tvOrder = finder.castView(view, R.id.tvOrder, "field 'tvOrder'");
    view = finder.findRequiredView(source, R.id.llMultipleEvaluate, "field 'llMultipleEvaluate' and method 'onClick'");
    target.llMultipleEvaluate = finder.castView(view, R.id.llMultipleEvaluate, "field 'llMultipleEvaluate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llMultipleEvaluateEdit, "field 'llMultipleEvaluateEdit'");
    target.llMultipleEvaluateEdit = finder.castView(view, R.id.llMultipleEvaluateEdit, "field 'llMultipleEvaluateEdit'");
    view = finder.findRequiredView(source, R.id.tvMultipleEvaluate, "field 'tvMultipleEvaluate' and method 'onClick'");
    target.tvMultipleEvaluate = finder.castView(view, R.id.tvMultipleEvaluate, "field 'tvMultipleEvaluate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgChoose, "field 'imgChoose'");
    target.imgChoose = finder.castView(view, R.id.imgChoose, "field 'imgChoose'");
    // Only a listener is attached here, because the fragment declares no llOrder field.
    view = finder.findRequiredView(source, R.id.llOrder, "method 'onClick'");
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
    view = finder.findRequiredView(source, R.id.llSelectAll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears exactly the nine fields set in bind. The fragment's response handler checks mLlStateful
   * for null because this method may already have run.
   */
  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.refreshLayout = null;
    target.mLlStateful = null;
    target.imgViewType = null;
    target.tvOrder = null;
    target.llMultipleEvaluate = null;
    target.llMultipleEvaluateEdit = null;
    target.tvMultipleEvaluate = null;
    target.imgChoose = null;
  }
}
