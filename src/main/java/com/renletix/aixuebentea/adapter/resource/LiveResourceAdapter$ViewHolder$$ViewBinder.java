/*
 * Binds the eight row views of a live-resource list item into a LiveResourceAdapter.ViewHolder,
 * and clears them again. bind looks up each id in the source, casts the view to the field's type
 * and assigns it. unbind sets all eight fields to null, so the holder no longer references that
 * row's views.
 */
package com.renletix.aixuebentea.adapter.resource;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class LiveResourceAdapter$ViewHolder$$ViewBinder<T extends LiveResourceAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up with findRequiredView, which in ButterKnife fails with an error
   * carrying the quoted field description when the id is absent from the source. castView fails
   * the same way when the view is not of the field's declared type, so the row layout must contain
   * every one of these ids with matching view types.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'");
    target.imgPhoto = finder.castView(view, R.id.imgPhoto, "field 'imgPhoto'");
    view = finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loadingView, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.tvCourseName, "field 'tvCourseName'");
    target.tvCourseName = finder.castView(view, R.id.tvCourseName, "field 'tvCourseName'");
    view = finder.findRequiredView(source, R.id.tvSubjectName, "field 'tvSubjectName'");
    target.tvSubjectName = finder.castView(view, R.id.tvSubjectName, "field 'tvSubjectName'");
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.btnEdit, "field 'btnEdit'");
    target.btnEdit = finder.castView(view, R.id.btnEdit, "field 'btnEdit'");
    view = finder.findRequiredView(source, R.id.btnDownload, "field 'btnDownload'");
    target.btnDownload = finder.castView(view, R.id.btnDownload, "field 'btnDownload'");
    view = finder.findRequiredView(source, R.id.btnDelete, "field 'btnDelete'");
    target.btnDelete = finder.castView(view, R.id.btnDelete, "field 'btnDelete'");
  }

  /**
   * Resets every field that bind assigned, so the holder must be bound again before its views are
   * used.
   */
  @Override public void unbind(T target) {
    target.imgPhoto = null;
    target.loadingView = null;
    target.tvCourseName = null;
    target.tvSubjectName = null;
    target.tvDate = null;
    target.btnEdit = null;
    target.btnDownload = null;
    target.btnDelete = null;
  }
}
