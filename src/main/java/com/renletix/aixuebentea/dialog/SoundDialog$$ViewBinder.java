/*
 * Wires SoundDialog to its layout. bind stores the volume image in the dialog and routes clicks on
 * the stop and cancel views to the same onClick, which tells them apart by id. unbind clears the
 * image reference.
 */
package com.renletix.aixuebentea.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class SoundDialog$$ViewBinder<T extends SoundDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.volume, "field 'volume'");
    target.volume = finder.castView(view, R.id.volume, "field 'volume'");
    // Neither button is stored in a field; each one only gets a click listener.
    view = finder.findRequiredView(source, R.id.stopSpeak, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.volume = null;
  }
}
