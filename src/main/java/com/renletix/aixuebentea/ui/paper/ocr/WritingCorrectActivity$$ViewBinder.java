/*
 * Binds WritingCorrectActivity's five view fields by id and routes clicks on the camera and save
 * buttons to its onClick. bind must run before those fields are used, and unbind clears them
 * again.
 */
package com.renletix.aixuebentea.ui.paper.ocr;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class WritingCorrectActivity$$ViewBinder<T extends WritingCorrectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the layout lacks the id, rather
    // than leaving the field null.
    view = finder.findRequiredView(source, R.id.llText, "field 'llText'");
    target.llText = finder.castView(view, R.id.llText, "field 'llText'");
    view = finder.findRequiredView(source, R.id.etContent, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.etContent, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.rbPrimary, "field 'rbPrimary'");
    target.rbPrimary = finder.castView(view, R.id.rbPrimary, "field 'rbPrimary'");
    view = finder.findRequiredView(source, R.id.rbMiddle, "field 'rbMiddle'");
    target.rbMiddle = finder.castView(view, R.id.rbMiddle, "field 'rbMiddle'");
    view = finder.findRequiredView(source, R.id.rbHigh, "field 'rbHigh'");
    target.rbHigh = finder.castView(view, R.id.rbHigh, "field 'rbHigh'");
    view = finder.findRequiredView(source, R.id.tvCamera, "method 'onClick'");
    // DebouncingOnClickListener drops extra clicks that arrive in quick succession, so one tap
    // calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSave, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.llText = null;
    target.etContent = null;
    target.rbPrimary = null;
    target.rbMiddle = null;
    target.rbHigh = null;
  }
}
