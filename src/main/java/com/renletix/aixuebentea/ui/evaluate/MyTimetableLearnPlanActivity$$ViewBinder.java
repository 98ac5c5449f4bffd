/*
 * Connects MyTimetableLearnPlanActivity to its layout: bind looks up the tag flow view by id into
 * the target's tfFile field, and routes taps on the three buttons to the target's single onClick,
 * which tells them apart by view id. unbind clears the field afterwards.
 */
package com.renletix.aixuebentea.ui.evaluate;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class MyTimetableLearnPlanActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.evaluate.MyTimetableLearnPlanActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws rather than returning null when the id is absent, so a layout
    // without these views fails at bind time.
    view = finder.findRequiredView(source, R.id.tfFile, "field 'tfFile'");
    target.tfFile = finder.castView(view, R.id.tfFile, "field 'tfFile'");
    // The debouncing listener drops a tap that arrives before the previous one has been handled,
    // so a quick double tap on save posts once.
    view = finder.findRequiredView(source, R.id.llSave, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llImportLearnPlan, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llAddLearnPlan, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tfFile = null;
  }
}
