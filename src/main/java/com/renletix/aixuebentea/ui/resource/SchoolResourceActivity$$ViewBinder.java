/*
 * Binds SchoolResourceActivity's five view fields by id from the source, and on the folder row
 * also attaches a click handler that forwards to the activity's onClick. unbind nulls those same
 * five fields so the activity stops holding the views.
 */
package com.renletix.aixuebentea.ui.resource;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class SchoolResourceActivity$$ViewBinder<T extends SchoolResourceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the description string names the field,
    // and the method if any, that needed it.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titlebar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.stvFolder, "field 'stvFolder' and method 'onClick'");
    target.stvFolder = finder.castView(view, R.id.stvFolder, "field 'stvFolder'");
    // The debouncing wrapper drops rapid repeat taps, so a burst of taps reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.etSerarch, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.etSerarch, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.cbShowMe, "field 'cbShowMe'");
    target.cbShowMe = finder.castView(view, R.id.cbShowMe, "field 'cbShowMe'");
    view = finder.findRequiredView(source, R.id.llTab, "field 'llTab'");
    target.llTab = finder.castView(view, R.id.llTab, "field 'llTab'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.stvFolder = null;
    target.etSearch = null;
    target.cbShowMe = null;
    target.llTab = null;
  }
}
