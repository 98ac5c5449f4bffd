/*
 * Fills the four view fields of ClassTimetableAdapter.ViewHolder from a row's view tree and clears
 * them again. bind looks each view up by its id, failing with the quoted field name when the view
 * is absent, and casts it to the field's declared type. unbind sets the same four fields back to
 * null.
 */
package com.renletix.aixuebentea.adapter.evaluate;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class ClassTimetableAdapter$ViewHolder$$ViewBinder<T extends ClassTimetableAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTargetName, "field 'tvTargetName'");
    target.tvTargetName = finder.castView(view, R.id.tvTargetName, "field 'tvTargetName'");
    view = finder.findRequiredView(source, R.id.tvScore, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tvScore, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.etScore, "field 'etScore'");
    target.etScore = finder.castView(view, R.id.etScore, "field 'etScore'");
  }

  @Override public void unbind(T target) {
    target.tvTargetName = null;
    target.tvScore = null;
    target.tvName = null;
    target.etScore = null;
  }
}
