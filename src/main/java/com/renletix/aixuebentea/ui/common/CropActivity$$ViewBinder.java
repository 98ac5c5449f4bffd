/*
 * Binds the crop view to mCropImageView and sends taps on both the back and save controls to the
 * single onClick, which tells them apart by view id.
 */
package com.renletix.aixuebentea.ui.common;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class CropActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.common.CropActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.crop_image_view, "field 'mCropImageView'");
    target.mCropImageView = finder.castView(view, R.id.crop_image_view, "field 'mCropImageView'");
    view = finder.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgSave, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the image field is cleared, and the two click listeners stay on their views.
    target.mCropImageView = null;
  }
}
