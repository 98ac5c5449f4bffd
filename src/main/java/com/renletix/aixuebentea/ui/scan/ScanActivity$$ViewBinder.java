/*
 * Attaches the layout's texture_preview TextureView to ScanActivity.previewView, failing if the id
 * is absent, and detaches it again on unbind.
 */
package com.renletix.aixuebentea.ui.scan;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class ScanActivity$$ViewBinder<T extends ScanActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.texture_preview, "field 'previewView'");
    target.previewView = finder.castView(view, R.id.texture_preview, "field 'previewView'");
  }

  /**
   * Nulling the field drops the activity's reference to the view.
   */
  @Override public void unbind(T target) {
    target.previewView = null;
  }
}
