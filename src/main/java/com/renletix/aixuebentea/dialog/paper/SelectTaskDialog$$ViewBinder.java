/*
 * Binds a SelectTaskDialog's views. bind finds each required view by id in source and casts it
 * into the matching field. It attaches debouncing click listeners to the save and cancel views,
 * and both call onViewClick, which tells them apart by id. unbind nulls the four view fields.
 */
package com.renletix.aixuebentea.dialog.paper;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class SelectTaskDialog$$ViewBinder<T extends SelectTaskDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // tvSave is both stored in a field and given a click listener.
    view = finder.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onViewClick'");
    target.tvSave = finder.castView(view, R.id.tvSave, "field 'tvSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvNoTask, "field 'tvNoTask'");
    target.tvNoTask = finder.castView(view, R.id.tvNoTask, "field 'tvNoTask'");
    view = finder.findRequiredView(source, R.id.lvTask, "field 'lvTask'");
    target.lvTask = finder.castView(view, R.id.lvTask, "field 'lvTask'");
    view = finder.findRequiredView(source, R.id.stvName, "field 'stvName'");
    target.stvName = finder.castView(view, R.id.stvName, "field 'stvName'");
    // The cancel view is bound only for its click, so unbind has no field to clear for it.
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
    target.tvNoTask = null;
    target.lvTask = null;
    target.stvName = null;
  }
}
