/*
 * Connects NodeDialog's annotated fields to the views in its layout and sends clicks on the save,
 * grade and cancel views to onViewClick; unbind clears the view fields again.
 */
package com.renletix.aixuebentea.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class NodeDialog$$ViewBinder<T extends NodeDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the layout has no view with this id, so
    // renaming an id in the layout needs matching changes here and in NodeDialog.
    view = finder.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onViewClick'");
    target.tvSave = finder.castView(view, R.id.tvSave, "field 'tvSave'");
    // The debouncing listener suppresses repeated taps that come in quick succession, so a double
    // tap on save does not deliver the selection twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.container, "field 'flTreeNode'");
    target.flTreeNode = finder.castView(view, R.id.container, "field 'flTreeNode'");
    view = finder.findRequiredView(source, R.id.tvNoNode, "field 'tvNoNode'");
    target.tvNoNode = finder.castView(view, R.id.tvNoNode, "field 'tvNoNode'");
    view = finder.findRequiredView(source, R.id.llGrade, "field 'llGrade'");
    target.llGrade = finder.castView(view, R.id.llGrade, "field 'llGrade'");
    view = finder.findRequiredView(source, R.id.stvGrade, "field 'stvGrade' and method 'onViewClick'");
    target.stvGrade = finder.castView(view, R.id.stvGrade, "field 'stvGrade'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvGrade, "field 'tvGrade'");
    target.tvGrade = finder.castView(view, R.id.tvGrade, "field 'tvGrade'");
    // The cancel view is looked up only to attach the click handler and has no field, which is why
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tvCancel, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvSave = null;
    target.flTreeNode = null;
    target.tvNoNode = null;
    target.llGrade = null;
    target.stvGrade = null;
    target.tvGrade = null;
  }
}
