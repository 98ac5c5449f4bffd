/*
 * Binds six view fields of the student recite activity from a layout source and wires the search
 * button's click to the activity's onClick, then clears those fields on unbind. Each field is
 * looked up with findRequiredView, which rejects a missing id using the quoted field description,
 * and is then cast to the field's declared type.
 */
package com.renletix.aixuebentea.ui.taskrecite;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class TaskReciteStudentActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.taskrecite.TaskReciteStudentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
    target.mLlStateful = finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
    view = finder.findRequiredView(source, R.id.hsvGroup, "field 'hsvGroup'");
    target.hsvGroup = finder.castView(view, R.id.hsvGroup, "field 'hsvGroup'");
    view = finder.findRequiredView(source, R.id.llGroup, "field 'llGroup'");
    target.llGroup = finder.castView(view, R.id.llGroup, "field 'llGroup'");
    view = finder.findRequiredView(source, R.id.etKey, "field 'etKey'");
    target.etKey = finder.castView(view, R.id.etKey, "field 'etKey'");
    // The search button gets no field of its own. It is located only so that a click listener can
    // be attached to it.
    view = finder.findRequiredView(source, R.id.imgSearch, "method 'onClick'");
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a double
    // tap starts only one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the six bound fields are nulled. The click listener set on the search button in bind is
   * left in place.
   */
  @Override public void unbind(T target) {
    target.listview = null;
    target.refreshLayout = null;
    target.mLlStateful = null;
    target.hsvGroup = null;
    target.llGroup = null;
    target.etKey = null;
  }
}
