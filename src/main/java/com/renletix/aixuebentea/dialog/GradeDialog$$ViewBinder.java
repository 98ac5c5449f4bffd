/*
 * Binds GradeDialog's save button, empty-state label and list view to its fields, and sends save
 * and cancel clicks to its onViewClick handler through ButterKnife's debouncing listener.
 */
package com.renletix.aixuebentea.dialog;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class GradeDialog$$ViewBinder<T extends GradeDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The save button is looked up once and serves both as the tvSave field and as a click target.
    view = finder.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onViewClick'");
    target.tvSave = finder.castView(view, R.id.tvSave, "field 'tvSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The empty-state label and the list are bound as fields only, with no click handling.
    target.tvNoTag = finder.castView(finder.findRequiredView(source, R.id.tvNoTag, "field 'tvNoTag'"), R.id.tvNoTag, "field 'tvNoTag'");
    target.lvTag = finder.castView(finder.findRequiredView(source, R.id.lvTag, "field 'lvTag'"), R.id.lvTag, "field 'lvTag'");
    // Cancel is bound only for clicks, so no field holds it.
    view = finder.findRequiredView(source, R.id.tvCancel, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Clears the three bound fields; the listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.tvSave = null;
    target.tvNoTag = null;
    target.lvTag = null;
  }
}
