/*
 * Binds the group evaluation screen's views to the activity's fields and routes taps on the search
 * icon to the activity's onClick. bind looks up each view by id with a required lookup and casts
 * it to the field's type. The quoted text passed with each lookup names the field or method in
 * error messages. unbind clears the same nine fields.
 */
package com.renletix.aixuebentea.ui.pbltask;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class PblTaskItemGroupMarkActivity$$ViewBinder<T extends PblTaskItemGroupMarkActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is only needed until it is assigned
    // or given its listener.
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.tcv_select, "field 'mTabControlView'");
    target.mTabControlView = finder.castView(view, R.id.tcv_select, "field 'mTabControlView'");
    view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
    target.mLlStateful = finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
    view = finder.findRequiredView(source, R.id.hsvGroup, "field 'hsvGroup'");
    target.hsvGroup = finder.castView(view, R.id.hsvGroup, "field 'hsvGroup'");
    view = finder.findRequiredView(source, R.id.llGroup, "field 'llGroup'");
    target.llGroup = finder.castView(view, R.id.llGroup, "field 'llGroup'");
    view = finder.findRequiredView(source, R.id.hsvSubGroup, "field 'hsvSubGroup'");
    target.hsvSubGroup = finder.castView(view, R.id.hsvSubGroup, "field 'hsvSubGroup'");
    view = finder.findRequiredView(source, R.id.llSubGroup, "field 'llSubGroup'");
    target.llSubGroup = finder.castView(view, R.id.llSubGroup, "field 'llSubGroup'");
    view = finder.findRequiredView(source, R.id.etKey, "field 'etKey'");
    target.etKey = finder.castView(view, R.id.etKey, "field 'etKey'");
    // The search icon gets no field; it is looked up only so a listener can be attached.
    view = finder.findRequiredView(source, R.id.imgSearch, "method 'onClick'");
    // ButterKnife's debouncing listener drops a click that follows another too quickly, so a
    // double tap starts one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listener stays on the search icon.
    target.listview = null;
    target.refreshLayout = null;
    target.mTabControlView = null;
    target.mLlStateful = null;
    target.hsvGroup = null;
    target.llGroup = null;
    target.hsvSubGroup = null;
    target.llSubGroup = null;
    target.etKey = null;
  }
}
