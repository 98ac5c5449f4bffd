/*
 * Connects SettingActivity to its layout. bind stores the version, screen and font rows in the
 * activity's fields. It then attaches a debouncing click listener to each of the device, cache,
 * suggestion, update and logout views. Every listener forwards to the same onClick, which tells
 * the views apart by id. unbind clears only the three fields, and the five listeners stay on their
 * views.
 */
package com.renletix.aixuebentea.ui.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup stops binding with its description string if the id is absent, so all
    // eight ids must be in the layout.
    view = finder.findRequiredView(source, R.id.stvVersion, "field 'stvVersion'");
    target.stvVersion = finder.castView(view, R.id.stvVersion, "field 'stvVersion'");
    view = finder.findRequiredView(source, R.id.stvScreen, "field 'stvScreen'");
    target.stvScreen = finder.castView(view, R.id.stvScreen, "field 'stvScreen'");
    view = finder.findRequiredView(source, R.id.stvFollowSystemFont, "field 'stvFollowSystemFont'");
    target.stvFollowSystemFont = finder.castView(view, R.id.stvFollowSystemFont, "field 'stvFollowSystemFont'");
    // The local view variable is reused. Once a view's listener is set, the next lookup overwrites
    // the variable, and the listener stays on the earlier view.
    view = finder.findRequiredView(source, R.id.stvDevice, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The same forwarding listener is repeated for each clickable view, so adding a view to
    // onClick's switch also needs a lookup here.
    view = finder.findRequiredView(source, R.id.stvCache, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stvSuggestion, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stvCheckUpdate, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llLogout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.stvVersion = null;
    target.stvScreen = null;
    target.stvFollowSystemFont = null;
  }
}
