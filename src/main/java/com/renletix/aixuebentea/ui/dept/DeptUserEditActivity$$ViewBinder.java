/*
 * Binds the member edit screen's views and click handling. It assigns the user, read-only user,
 * job, user-picker container and tag layout fields, and routes clicks on the user row, the job row
 * and the save button to the target's onClick through debouncing listeners. Save is bound only for
 * clicks and has no field. unbind clears the five assigned fields.
 */
package com.renletix.aixuebentea.ui.dept;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class DeptUserEditActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.dept.DeptUserEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same view is cast into the field and then given a click listener; the debouncing
    // listener ignores rapid repeat taps.
    view = finder.findRequiredView(source, R.id.stvUser, "field 'stvUser' and method 'onClick'");
    target.stvUser = finder.castView(view, R.id.stvUser, "field 'stvUser'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.stvReadUser, "field 'stvReadUser'");
    target.stvReadUser = finder.castView(view, R.id.stvReadUser, "field 'stvReadUser'");
    view = finder.findRequiredView(source, R.id.stvJob, "field 'stvJob' and method 'onClick'");
    target.stvJob = finder.castView(view, R.id.stvJob, "field 'stvJob'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.llSelectUser, "field 'llSelectUser'");
    target.llSelectUser = finder.castView(view, R.id.llSelectUser, "field 'llSelectUser'");
    view = finder.findRequiredView(source, R.id.ftlUser, "field 'ftlUser'");
    target.ftlUser = finder.castView(view, R.id.ftlUser, "field 'ftlUser'");
    // Only a click listener is attached here, so unbind has no field to clear for this view.
    view = finder.findRequiredView(source, R.id.llSave, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
  }

  /**
   * Clears only the field references; the click listeners stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.stvUser = null;
    target.stvReadUser = null;
    target.stvJob = null;
    target.llSelectUser = null;
    target.ftlUser = null;
  }
}
