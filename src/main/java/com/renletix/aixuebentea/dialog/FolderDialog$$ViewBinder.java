/*
 * Binds FolderDialog's layout views to its fields and sends clicks on its save, cancel and add
 * buttons to its single onViewClick handler, which tells them apart by view id. Each click passes
 * through ButterKnife's debouncing listener, which drops rapid repeat taps.
 */
package com.renletix.aixuebentea.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class FolderDialog$$ViewBinder<T extends FolderDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The save button is looked up once and used both for the tvSave field and for its click
    // listener.
    view = finder.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onViewClick'");
    target.tvSave = finder.castView(view, R.id.tvSave, "field 'tvSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The container view is bound to flFolder and gets no click listener.
    target.flFolder = finder.castView(finder.findRequiredView(source, R.id.container, "field 'flFolder'"), R.id.container, "field 'flFolder'");
    // Cancel and add are bound only for clicks, so the dialog keeps no fields for them.
    view = finder.findRequiredView(source, R.id.tvCancel, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvAdd, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Only the two bound fields are cleared here; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.tvSave = null;
    target.flFolder = null;
  }
}
