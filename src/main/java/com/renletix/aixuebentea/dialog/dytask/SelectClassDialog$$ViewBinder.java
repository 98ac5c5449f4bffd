/*
 * Connects a SelectClassDialog to its inflated layout. bind finds the ftlUser tag layout and
 * stores it on the dialog. It also sends clicks on tvSave and tvCancel to the dialog's onClick
 * through debouncing listeners. unbind clears only that stored field.
 */
package com.renletix.aixuebentea.dialog.dytask;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class SelectClassDialog$$ViewBinder<T extends SelectClassDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the layout, so the layout must contain ftlUser,
    // tvSave and tvCancel.
    view = finder.findRequiredView(source, R.id.ftlUser, "field 'ftlUser'");
    target.ftlUser = finder.castView(view, R.id.ftlUser, "field 'ftlUser'");
    view = finder.findRequiredView(source, R.id.tvSave, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ftlUser = null;
  }
}
