/*
 * Wires a NeedItemDialog to its inflated layout: bind stores the list view found by id in lvList
 * and sends Cancel taps to onViewClick, and unbind clears lvList. Both lookups are required, so a
 * missing id fails during bind.
 */
package com.renletix.aixuebentea.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class NeedItemDialog$$ViewBinder<T extends NeedItemDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lvList, "field 'lvList'");
    target.lvList = finder.castView(view, R.id.lvList, "field 'lvList'");
    view = finder.findRequiredView(source, R.id.tvCancel, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.lvList = null;
  }
}
