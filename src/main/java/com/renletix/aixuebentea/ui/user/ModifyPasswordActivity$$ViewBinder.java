/*
 * Connects ModifyPasswordActivity to its layout. bind finds the three password rows by id, casts
 * each one to the field's type and stores it on the activity, then sends clicks on the save row to
 * the activity's onClick. unbind clears the three fields.
 */
package com.renletix.aixuebentea.ui.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class ModifyPasswordActivity$$ViewBinder<T extends ModifyPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description string if the id is absent from the layout, so
    // each row here must exist in it.
    view = finder.findRequiredView(source, R.id.stvOldPassword, "field 'stvOldPassword'");
    target.stvOldPassword = finder.castView(view, R.id.stvOldPassword, "field 'stvOldPassword'");
    view = finder.findRequiredView(source, R.id.stvNewPassword, "field 'stvNewPassword'");
    target.stvNewPassword = finder.castView(view, R.id.stvNewPassword, "field 'stvNewPassword'");
    view = finder.findRequiredView(source, R.id.stvConfirmPassword, "field 'stvConfirmPassword'");
    target.stvConfirmPassword = finder.castView(view, R.id.stvConfirmPassword, "field 'stvConfirmPassword'");
    view = finder.findRequiredView(source, R.id.llSave, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listener stays set on the save view.
    target.stvOldPassword = null;
    target.stvNewPassword = null;
    target.stvConfirmPassword = null;
  }
}
