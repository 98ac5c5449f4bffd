/*
 * Binds LearnMeterialShowListActivity's six view fields from the layout and routes clicks on the
 * subject row to the activity's onClick. bind finds each required id in source, casts the view to
 * the field type and assigns it to target; unbind nulls the same six fields.
 */
package com.renletix.aixuebentea.ui.learnmeterial;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class LearnMeterialShowListActivity$$ViewBinder<T extends LearnMeterialShowListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cbShowMe, "field 'cbShowMe'");
    target.cbShowMe = finder.castView(view, R.id.cbShowMe, "field 'cbShowMe'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
    target.mLlStateful = finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
    view = finder.findRequiredView(source, R.id.etSerarch, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.etSerarch, "field 'etSearch'");
    // stvSubject is both a field and a click target, so the found view also gets a listener, and
    // the description names both for the error raised if the id is missing.
    view = finder.findRequiredView(source, R.id.stvSubject, "field 'stvSubject' and method 'onClick'");
    target.stvSubject = finder.castView(view, R.id.stvSubject, "field 'stvSubject'");
    // DebouncingOnClickListener passes a click on to doClick only when no other click was handled
    // just before it, filtering rapid repeats.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.cbShowMe = null;
    target.listview = null;
    target.refreshLayout = null;
    target.mLlStateful = null;
    target.etSearch = null;
    target.stvSubject = null;
  }
}
