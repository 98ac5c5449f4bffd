/*
 * Binds the five text views of an AreaMakeListAdapter row holder to their ids and clears them
 * again on unbind. Every lookup is required and cast to TextView, and the quoted field name labels
 * the error raised on a missing or mistyped view.
 */
package com.renletix.aixuebentea.adapter.oa;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class AreaMakeListAdapter$ViewHolder$$ViewBinder<T extends AreaMakeListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvState, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tvState, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.tvNumberName, "field 'tvNumberName'");
    target.tvNumberName = finder.castView(view, R.id.tvNumberName, "field 'tvNumberName'");
    view = finder.findRequiredView(source, R.id.tvMakeDate, "field 'tvMakeDate'");
    target.tvMakeDate = finder.castView(view, R.id.tvMakeDate, "field 'tvMakeDate'");
    view = finder.findRequiredView(source, R.id.tvMakeTime, "field 'tvMakeTime'");
    target.tvMakeTime = finder.castView(view, R.id.tvMakeTime, "field 'tvMakeTime'");
    view = finder.findRequiredView(source, R.id.tvBack, "field 'tvBack'");
    target.tvBack = finder.castView(view, R.id.tvBack, "field 'tvBack'");
  }

  /**
   * Nulls the same five fields that bind sets, so the holder drops its view references.
   */
  @Override public void unbind(T target) {
    target.tvState = null;
    target.tvNumberName = null;
    target.tvMakeDate = null;
    target.tvMakeTime = null;
    target.tvBack = null;
  }
}
