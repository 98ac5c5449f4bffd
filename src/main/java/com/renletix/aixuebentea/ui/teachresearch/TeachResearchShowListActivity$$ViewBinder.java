/*
 * Connects the research-list screen to its layout by finding each view by id, storing it in the
 * screen's fields, and sending subject-row clicks to the screen's onClick handler. unbind clears
 * those same fields.
 */
package com.renletix.aixuebentea.ui.teachresearch;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class TeachResearchShowListActivity$$ViewBinder<T extends TeachResearchShowListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the view is missing, and the text names the field and method in
    // that error. The view is kept in a local variable so the cast and the click listener share
    // one lookup.
    view = finder.findRequiredView(source, R.id.stvSubject, "field 'stvSubject' and method 'onClick'");
    target.stvSubject = finder.castView(view, R.id.stvSubject, "field 'stvSubject'");
    // ButterKnife's debouncing listener drops rapid repeat taps. Each accepted tap goes to
    // target.onClick, which opens the subject picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The remaining views are bound to fields only. Taps on them come from listeners the screen
    // sets itself.
    target.etSearch = finder.castView((View) finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'"), R.id.etSearch, "field 'etSearch'");
    target.refreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    target.mLlStateful = finder.castView((View) finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");
    target.listview = finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
  }

  /**
   * Nulls every bound field so the screen holds no views after unbinding. Any use of a field after
   * this point sees null.
   */
  @Override public void unbind(T target) {
    target.stvSubject = null;
    target.etSearch = null;
    target.refreshLayout = null;
    target.mLlStateful = null;
    target.listview = null;
  }
}
