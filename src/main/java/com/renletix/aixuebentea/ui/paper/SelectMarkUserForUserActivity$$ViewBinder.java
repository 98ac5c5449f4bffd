/*
 * Fills ftlGroup and ftlAllGroup of SelectMarkUserForUserActivity from the inflated layout and
 * sends save taps to its onClick. A missing id makes findRequiredView throw at bind time. unbind
 * nulls both fields but leaves the save listener attached.
 */
package com.renletix.aixuebentea.ui.paper;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;

public class SelectMarkUserForUserActivity$$ViewBinder<T extends SelectMarkUserForUserActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.ftlGroup = (FlowTagLayout) finder.castView((View)finder.findRequiredView(source, R.id.ftlGroup, "field 'ftlGroup'"), R.id.ftlGroup, "field 'ftlGroup'");
    target.ftlAllGroup = (FlowTagLayout) finder.castView((View)finder.findRequiredView(source, R.id.ftlAllGroup, "field 'ftlAllGroup'"), R.id.ftlAllGroup, "field 'ftlAllGroup'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.tvSave, "method 'onClick'");
    // The debouncing listener lets only one tap through per frame, so a double tap on save cannot
    // finish the activity twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the two fields are cleared; the save view keeps its listener.
   */
  @Override public void unbind(T target) {
    target.ftlGroup = null;
    target.ftlAllGroup = null;
  }
}
