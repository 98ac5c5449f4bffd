/*
 * Binds the dialog's save button, empty-state text and template list by id, and sends clicks on
 * both save and cancel to the dialog's onViewClick.
 */
package com.renletix.aixuebentea.ui.taskclock.dialog;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class TempletDialog$$ViewBinder<T extends TempletDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onViewClick'");
    target.tvSave = finder.castView(view, R.id.tvSave, "field 'tvSave'");
    // ButterKnife's debouncing listener drops a second click that arrives while a previous click
    // is still being handled, so one quick double tap does not run onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tvEmpty, "field 'tvEmpty'");
    view = (View) finder.findRequiredView(source, R.id.lvTag, "field 'lvTag'");
    target.lvTag = finder.castView(view, R.id.lvTag, "field 'lvTag'");
    // Cancel is bound for its click only, so no field is set for it and unbind has nothing of it
    // to clear.
    view = (View) finder.findRequiredView(source, R.id.tvCancel, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvSave = null;
    target.tvEmpty = null;
    target.lvTag = null;
  }
}
