/*
 * Connects FrontCameraActivity's fields and click handling to its layout. bind looks up five
 * required views, casts four of them to their field types and assigns the preview as a plain View.
 * It then gives the ivClear, ivPicture and ivSave icons listeners that all forward to the one
 * target.onClick, which tells them apart by view id. unbind nulls the five fields, so the activity
 * must not touch them after unbinding.
 */
package com.renletix.aixuebentea.ui.common;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class FrontCameraActivity$$ViewBinder<T extends FrontCameraActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btChange, "field 'btChange'");
    target.btChange = finder.castView(view, R.id.btChange, "field 'btChange'");
    view = finder.findRequiredView(source, R.id.texture_preview, "field 'previewView'");
    // No castView here because previewView is declared as a plain View, so any view type in the
    // layout is accepted.
    target.previewView = view;
    view = finder.findRequiredView(source, R.id.llPicture, "field 'llPicture'");
    target.llPicture = finder.castView(view, R.id.llPicture, "field 'llPicture'");
    view = finder.findRequiredView(source, R.id.llClear, "field 'llClear'");
    target.llClear = finder.castView(view, R.id.llClear, "field 'llClear'");
    view = finder.findRequiredView(source, R.id.llSave, "field 'llSave'");
    target.llSave = finder.castView(view, R.id.llSave, "field 'llSave'");
    view = finder.findRequiredView(source, R.id.ivClear, "method 'onClick'");
    // The debouncing listener drops a second tap that arrives before the first is handled, so one
    // tap cannot fire two captures or saves.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.ivPicture, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.ivSave, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay on the views.
    target.btChange = null;
    target.previewView = null;
    target.llPicture = null;
    target.llClear = null;
    target.llSave = null;
  }
}
