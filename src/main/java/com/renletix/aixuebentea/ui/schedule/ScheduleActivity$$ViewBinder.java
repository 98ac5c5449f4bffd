/*
 * Wires ScheduleActivity's annotated fields to views in its layout. bind looks up each required
 * view by id and casts it into the field. For the grade and subject rows it also sends clicks to
 * target.onClick. unbind clears every field again.
 */
package com.renletix.aixuebentea.ui.schedule;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class ScheduleActivity$$ViewBinder<T extends ScheduleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method in the error reported when the layout
    // lacks this id.
    view = finder.findRequiredView(source, R.id.stvGrade, "field 'stvGrade' and method 'onClick'");
    target.stvGrade = finder.castView(view, R.id.stvGrade, "field 'stvGrade'");
    // The debouncing listener drops a click that arrives right after another, so a quick double
    // tap does not open two selection dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stvSubject, "field 'stvSubject' and method 'onClick'");
    target.stvSubject = finder.castView(view, R.id.stvSubject, "field 'stvSubject'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llSubject = finder.castView(finder.findRequiredView(source, R.id.llSubject, "field 'llSubject'"), R.id.llSubject, "field 'llSubject'");
    target.listView = finder.castView(finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    target.mLlStateful = finder.castView(finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");
  }

  /**
   * Nulling the fields stops the activity from holding views after unbind.
   */
  @Override public void unbind(T target) {
    target.stvGrade = null;
    target.stvSubject = null;
    target.llSubject = null;
    target.listView = null;
    target.refreshLayout = null;
    target.mLlStateful = null;
  }
}
