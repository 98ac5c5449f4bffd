/*
 * Binds the four layout views and the save button into a SchoolClassChooseBookManageActivity by
 * resource ID, then routes save clicks to the activity's onClick; unbind clears the view fields
 * again.
 */
package com.renletix.aixuebentea.ui.schoolclass;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class SchoolClassChooseBookManageActivity$$ViewBinder<T extends SchoolClassChooseBookManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ftlAllUser, "field 'ftlAllUser'");
    // castView hands back the found view as the field's declared type, so the ftlAllUser element
    // in the layout has to be a FlowTagLayout.
    target.ftlAllUser = finder.castView(view, R.id.ftlAllUser, "field 'ftlAllUser'");
    view = finder.findRequiredView(source, R.id.ftlUser, "field 'ftlUser'");
    target.ftlUser = finder.castView(view, R.id.ftlUser, "field 'ftlUser'");
    view = finder.findRequiredView(source, R.id.sflAll, "field 'sflAll'");
    target.sflAll = finder.castView(view, R.id.sflAll, "field 'sflAll'");
    view = finder.findRequiredView(source, R.id.sflSelected, "field 'sflSelected'");
    target.sflSelected = finder.castView(view, R.id.sflSelected, "field 'sflSelected'");
    view = finder.findRequiredView(source, R.id.tvSave, "method 'onClick'");
    // The debouncing listener ignores a click that arrives right after another, so a quick double
    // tap on save reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the four view fields are cleared here; the click listener stays attached to the save
    // button itself.
    target.ftlAllUser = null;
    target.ftlUser = null;
    target.sflAll = null;
    target.sflSelected = null;
  }
}
