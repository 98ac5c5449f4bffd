/*
 * Connects TeacherTimetableDialog to its layout. It looks up the tag layout by id and stores it in
 * the dialog's field. Clicks on the save and cancel views both go to the dialog's one onClick
 * method, which tells them apart by view id.
 */
package com.renletix.aixuebentea.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class TeacherTimetableDialog$$ViewBinder<T extends TeacherTimetableDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if an id is absent from the source, so the layout must contain all
    // three ids.
    view = finder.findRequiredView(source, R.id.ftlUser, "field 'ftlUser'");
    target.ftlUser = finder.castView(view, R.id.ftlUser, "field 'ftlUser'");
    view = finder.findRequiredView(source, R.id.tvSave, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the stored field is cleared; the click listeners stay attached to the save and cancel
    // views.
    target.ftlUser = null;
  }
}
