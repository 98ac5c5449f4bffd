/*
 * Connects ModifyUserPasswordActivity's layout to its two password fields and its save handler.
 * bind fills the fields and routes taps on the save row to onClick. unbind clears the fields.
 */
package com.renletix.aixuebentea.ui.schadmin.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class ModifyUserPasswordActivity$$ViewBinder<T extends ModifyUserPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, so an id renamed in one place
    // must be renamed in the other.
    view = finder.findRequiredView(source, R.id.stvNewPassword, "field 'stvNewPassword'");
    target.stvNewPassword = finder.castView(view, R.id.stvNewPassword, "field 'stvNewPassword'");
    view = finder.findRequiredView(source, R.id.stvConfirmPassword, "field 'stvConfirmPassword'");
    target.stvConfirmPassword = finder.castView(view, R.id.stvConfirmPassword, "field 'stvConfirmPassword'");
    view = finder.findRequiredView(source, R.id.llSave, "method 'onClick'");
    // The debouncing listener ignores taps that come in quick succession, which keeps a double tap
    // from sending two save requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared. The save row keeps its click listener.
    target.stvNewPassword = null;
    target.stvConfirmPassword = null;
  }
}
