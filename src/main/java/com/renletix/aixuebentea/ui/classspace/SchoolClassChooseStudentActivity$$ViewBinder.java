/*
 * Binds the student chooser's two tag layouts and two state layouts to its fields and sends taps
 * on the save control to its onClick; unbind clears those fields again.
 */
package com.renletix.aixuebentea.ui.classspace;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class SchoolClassChooseStudentActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.classspace.SchoolClassChooseStudentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted text names the
    // field in that failure.
    view = finder.findRequiredView(source, R.id.ftlAllUser, "field 'ftlAllUser'");
    target.ftlAllUser = finder.castView(view, R.id.ftlAllUser, "field 'ftlAllUser'");
    view = finder.findRequiredView(source, R.id.ftlUser, "field 'ftlUser'");
    target.ftlUser = finder.castView(view, R.id.ftlUser, "field 'ftlUser'");
    view = finder.findRequiredView(source, R.id.sflAll, "field 'sflAll'");
    target.sflAll = finder.castView(view, R.id.sflAll, "field 'sflAll'");
    view = finder.findRequiredView(source, R.id.sflSelected, "field 'sflSelected'");
    target.sflSelected = finder.castView(view, R.id.sflSelected, "field 'sflSelected'");
    view = finder.findRequiredView(source, R.id.tvSave, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the four view fields are cleared, and the click listener stays attached to the save
    // view.
    target.ftlAllUser = null;
    target.ftlUser = null;
    target.sflAll = null;
    target.sflSelected = null;
  }
}
