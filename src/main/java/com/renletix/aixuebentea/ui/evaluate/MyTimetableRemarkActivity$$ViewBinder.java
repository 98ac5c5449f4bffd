/*
 * Connects MyTimetableRemarkActivity to its layout. bind looks up six views by id and casts each
 * into the matching field of the target. It then routes taps on the save and upload buttons
 * through debouncing listeners to the target's single onClick, which tells them apart by view id.
 * unbind nulls the six fields again; the click listeners stay on their views.
 */
package com.renletix.aixuebentea.ui.evaluate;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class MyTimetableRemarkActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.evaluate.MyTimetableRemarkActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout that lacks one of these ids fails at once, and the
    // field name appears in the error message.
    view = finder.findRequiredView(source, R.id.mleContent, "field 'mleContent'");
    target.mleContent = finder.castView(view, R.id.mleContent, "field 'mleContent'");
    view = finder.findRequiredView(source, R.id.llFile, "field 'llFile'");
    target.llFile = finder.castView(view, R.id.llFile, "field 'llFile'");
    view = finder.findRequiredView(source, R.id.tfFile, "field 'tfFile'");
    target.tfFile = finder.castView(view, R.id.tfFile, "field 'tfFile'");
    view = finder.findRequiredView(source, R.id.tvFileCount, "field 'tvFileCount'");
    target.tvFileCount = finder.castView(view, R.id.tvFileCount, "field 'tvFileCount'");
    view = finder.findRequiredView(source, R.id.lineButton, "field 'lineButton'");
    target.lineButton = finder.castView(view, R.id.lineButton, "field 'lineButton'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    // Debouncing stops a quick double tap from calling save twice and posting the remark twice.
    view = finder.findRequiredView(source, R.id.llSave, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The upload button has no field of its own; it is bound only as a click source.
    view = finder.findRequiredView(source, R.id.llUpload, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared here; the listeners set in bind are not removed.
    target.mleContent = null;
    target.llFile = null;
    target.tfFile = null;
    target.tvFileCount = null;
    target.lineButton = null;
    target.tvContent = null;
  }
}
