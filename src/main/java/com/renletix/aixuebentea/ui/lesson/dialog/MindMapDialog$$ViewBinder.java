/*
 * Binds the mind map dialog's list view into its field and routes clicks on the save and cancel
 * views to onViewClick, which tells them apart by view id.
 */
package com.renletix.aixuebentea.ui.lesson.dialog;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class MindMapDialog$$ViewBinder<T extends MindMapDialog> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tvSave, "method 'onViewClick'");
    // DebouncingOnClickListener ignores repeated taps that come in quick succession until the
    // first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvCancel, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  /**
   * Only the list field is cleared; the click listeners stay set on the views.
   */
  public void unbind(T target) {
    target.listView = null;
  }
}
