/*
 * Wires SelectNoteDialog to its layout. bind looks up the grid and the cancel view inside source,
 * stores the grid in the dialog, and routes cancel clicks to its onClick. unbind drops the grid
 * reference.
 */
package com.renletix.aixuebentea.dialog;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class SelectNoteDialog$$ViewBinder<T extends SelectNoteDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gvNote, "field 'gvNote'");
    target.gvNote = finder.castView(view, R.id.gvNote, "field 'gvNote'");
    // The cancel view is never stored in a field; it only gets a click listener.
    view = finder.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.gvNote = null;
  }
}
