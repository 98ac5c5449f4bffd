/*
 * Binds and releases the four view fields of a StudentLeaderListAdapter.ViewHolder for one row,
 * reached through ButterKnife.bind in the holder's constructor.
 */
package com.renletix.aixuebentea.adapter.schoolclass;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class StudentLeaderListAdapter$ViewHolder$$ViewBinder<T extends StudentLeaderListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id must exist in the row layout, or the lookup fails with the quoted field text. The
    // found view is cast to the field's declared type.
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'");
    target.imgPhoto = finder.castView(view, R.id.imgPhoto, "field 'imgPhoto'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvSubject, "field 'tvSubject'");
    target.tvSubject = finder.castView(view, R.id.tvSubject, "field 'tvSubject'");
    view = finder.findRequiredView(source, R.id.llDelete, "field 'llDelete'");
    target.llDelete = finder.castView(view, R.id.llDelete, "field 'llDelete'");
  }

  @Override
  public void unbind(T target) {
    // Unbinding nulls all four fields, so the holder no longer references the row's views.
    target.imgPhoto = null;
    target.tvName = null;
    target.tvSubject = null;
    target.llDelete = null;
  }
}
