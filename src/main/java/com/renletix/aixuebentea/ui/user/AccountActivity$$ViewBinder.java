/*
 * Connects the account screen's code and password rows to their fields and sends taps on both to
 * the screen's onClick, which uses the view id to choose the action.
 */
package com.renletix.aixuebentea.ui.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class AccountActivity$$ViewBinder<T extends AccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each row is looked up once. The same view is stored in its field and given a debouncing
    // listener that forwards the tap to target.onClick.
    view = finder.findRequiredView(source, R.id.stvCode, "field 'stvCode' and method 'onClick'");
    target.stvCode = finder.castView(view, R.id.stvCode, "field 'stvCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.stvPassword, "field 'stvPassword' and method 'onClick'");
    target.stvPassword = finder.castView(view, R.id.stvPassword, "field 'stvPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Both fields are nulled so the screen holds no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.stvCode = null;
    target.stvPassword = null;
  }
}
