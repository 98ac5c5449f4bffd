/*
 * Connects the user dialog to its layout. bind stores the tag layout and the state layout on
 * target, then sends clicks on the save, cancel and select-all views to target.onClick through
 * debouncing listeners, so one switch on the view id handles all three. unbind clears only the two
 * view fields, since the three buttons are kept just as listeners.
 */
package com.renletix.aixuebentea.dialog.task;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class SelectUserDialog$$ViewBinder<T extends com.renletix.aixuebentea.dialog.task.SelectUserDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout lacking ftlUser, sflUser or any of the three buttons
    // makes binding fail instead of leaving a null.
    view = finder.findRequiredView(source, R.id.ftlUser, "field 'ftlUser'");
    target.ftlUser = (FlowTagLayout) finder.castView(view, R.id.ftlUser, "field 'ftlUser'");
    view = finder.findRequiredView(source, R.id.sflUser, "field 'sflUser'");
    target.sflUser = (StatefulLayout) finder.castView(view, R.id.sflUser, "field 'sflUser'");
    view = finder.findRequiredView(source, R.id.tvSave, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.selectAll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ftlUser = null;
    target.sflUser = null;
  }
}
