/*
 * Wires a CategoryDialog's views. bind looks up the save button and the folder container by id and
 * stores them in the dialog's fields. It routes clicks on both save and cancel to onViewClick
 * through debouncing listeners, and unbind clears the stored fields.
 */
package com.renletix.aixuebentea.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

// Generated code from Butter Knife. Do not modify!
public class CategoryDialog$$ViewBinder<T extends CategoryDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onViewClick'");
    target.tvSave = finder.castView(view, R.id.tvSave, "field 'tvSave'");
    // The debouncing listener filters rapid repeated taps, so a quick double tap does not reach
    // onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.flFolder = finder.castView(finder.findRequiredView(source, R.id.container, "field 'flFolder'"), R.id.container, "field 'flFolder'");
    // Cancel is looked up only to attach its click listener and is not stored, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tvCancel, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvSave = null;
    target.flFolder = null;
  }
}
