/*
 * Wires ShowScaleDialog to its layout. bind stores the scale label and the lock icon in the dialog
 * and sends lock-icon clicks to its onClick. unbind clears both references.
 */
package com.renletix.aixuebentea.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class ShowScaleDialog$$ViewBinder<T extends ShowScaleDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvScale, "field 'tvScale'");
    target.tvScale = finder.castView(view, R.id.tvScale, "field 'tvScale'");
    // The lock icon is both kept in a field and given the click listener, so one lookup serves
    // both.
    view = finder.findRequiredView(source, R.id.ivLock, "field 'ivLock' and method 'onClick'");
    target.ivLock = finder.castView(view, R.id.ivLock, "field 'ivLock'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvScale = null;
    target.ivLock = null;
  }
}
