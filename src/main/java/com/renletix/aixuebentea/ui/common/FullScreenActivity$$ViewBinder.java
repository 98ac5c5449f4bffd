/*
 * Binds FullScreenActivity's single player view: the required xtplay view is cast into mVideoView,
 * and unbind clears that field again.
 */
package com.renletix.aixuebentea.ui.common;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class FullScreenActivity$$ViewBinder<T extends FullScreenActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xtplay, "field 'mVideoView'");
    target.mVideoView = finder.castView(view, R.id.xtplay, "field 'mVideoView'");
  }

  @Override
  public void unbind(T target) {
    target.mVideoView = null;
  }
}
