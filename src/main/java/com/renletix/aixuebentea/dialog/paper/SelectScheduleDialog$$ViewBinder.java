/*
 * Wires a SelectScheduleDialog to its layout. bind looks up each required view by id in source,
 * casts it into the matching target field, and sends clicks on the schedule row and the cancel
 * view to onViewClick through debouncing listeners. unbind nulls the three view fields and leaves
 * the click listeners on the views.
 */
package com.renletix.aixuebentea.dialog.paper;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class SelectScheduleDialog$$ViewBinder<T extends SelectScheduleDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvNoTask, "field 'tvNoTask'");
    target.tvNoTask = finder.castView(view, R.id.tvNoTask, "field 'tvNoTask'");
    view = finder.findRequiredView(source, R.id.lvTask, "field 'lvTask'");
    target.lvTask = finder.castView(view, R.id.lvTask, "field 'lvTask'");
    view = finder.findRequiredView(source, R.id.stvSchedule, "field 'stvSchedule' and method 'onViewClick'");
    target.stvSchedule = finder.castView(view, R.id.stvSchedule, "field 'stvSchedule'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The cancel view is bound only for its click and has no field, so unbind has nothing to clear
    // for it.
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
    target.tvNoTask = null;
    target.lvTask = null;
    target.stvSchedule = null;
  }
}
