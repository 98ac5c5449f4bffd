/*
 * Binds the nine widgets of a school resource list row into a SchoolResourceAdapter.ViewHolder and
 * releases them again. bind looks up each view by its resource id in the source and casts it to
 * the holder field's type. unbind sets the same nine fields to null, so the holder no longer
 * refers to the row's views.
 */
package com.renletix.aixuebentea.adapter.resource;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class SchoolResourceAdapter$ViewHolder$$ViewBinder<T extends SchoolResourceAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes the same two steps. findRequiredView fails with the quoted field description
   * if the id is not in source. castView then converts the view to the field's declared type and
   * reports the same description if the type does not fit. Fields are filled in the listed order,
   * so any field before a failing one is already assigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvUser, "field 'tvUser'");
    target.tvUser = finder.castView(view, R.id.tvUser, "field 'tvUser'");
    view = finder.findRequiredView(source, R.id.imgCollect, "field 'imgCollect'");
    target.imgCollect = finder.castView(view, R.id.imgCollect, "field 'imgCollect'");
    view = finder.findRequiredView(source, R.id.tvCourseName, "field 'tvCourseName'");
    target.tvCourseName = finder.castView(view, R.id.tvCourseName, "field 'tvCourseName'");
    view = finder.findRequiredView(source, R.id.tvSubjectName, "field 'tvSubjectName'");
    target.tvSubjectName = finder.castView(view, R.id.tvSubjectName, "field 'tvSubjectName'");
    view = finder.findRequiredView(source, R.id.tvIsShare, "field 'tvIsShare'");
    target.tvIsShare = finder.castView(view, R.id.tvIsShare, "field 'tvIsShare'");
    view = finder.findRequiredView(source, R.id.tvNodeName, "field 'tvNodeName'");
    target.tvNodeName = finder.castView(view, R.id.tvNodeName, "field 'tvNodeName'");
    view = finder.findRequiredView(source, R.id.btnEdit, "field 'btnEdit'");
    target.btnEdit = finder.castView(view, R.id.btnEdit, "field 'btnEdit'");
    view = finder.findRequiredView(source, R.id.btnDownload, "field 'btnDownload'");
    target.btnDownload = finder.castView(view, R.id.btnDownload, "field 'btnDownload'");
    view = finder.findRequiredView(source, R.id.btnDelete, "field 'btnDelete'");
    target.btnDelete = finder.castView(view, R.id.btnDelete, "field 'btnDelete'");
  }

  /**
   * Clears exactly the fields that bind assigns. Any field added to bind needs a matching null
   * assignment here.
   */
  @Override public void unbind(T target) {
    target.tvUser = null;
    target.imgCollect = null;
    target.tvCourseName = null;
    target.tvSubjectName = null;
    target.tvIsShare = null;
    target.tvNodeName = null;
    target.btnEdit = null;
    target.btnDownload = null;
    target.btnDelete = null;
  }
}
