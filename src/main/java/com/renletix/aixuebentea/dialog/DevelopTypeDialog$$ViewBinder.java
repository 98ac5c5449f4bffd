/*
 * Binds the type dialog's save view and tree container into the target and sends clicks on save
 * and cancel to onViewClick through debouncing listeners. The container is found under the id
 * container but stored in the field flFolder. unbind clears those two fields; cancel is only given
 * a listener and is never stored.
 */
package com.renletix.aixuebentea.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class DevelopTypeDialog$$ViewBinder<T extends DevelopTypeDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onViewClick'");
    target.tvSave = finder.castView(view, R.id.tvSave, "field 'tvSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.container, "field 'flFolder'");
    target.flFolder = finder.castView(view, R.id.container, "field 'flFolder'");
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
