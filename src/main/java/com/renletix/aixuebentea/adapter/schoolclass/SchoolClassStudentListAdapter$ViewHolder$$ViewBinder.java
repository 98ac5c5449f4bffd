/*
 * Fills the five view fields of a SchoolClassStudentListAdapter.ViewHolder from an inflated
 * student row, and clears them again. ButterKnife.bind, called in the holder's constructor,
 * reaches bind here, and unbind drops the same references.
 */
package com.renletix.aixuebentea.adapter.schoolclass;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class SchoolClassStudentListAdapter$ViewHolder$$ViewBinder<T extends SchoolClassStudentListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair looks the view up by id in source. If the row layout has no view with that id, the
    // lookup fails with the quoted field text. The found view is then cast to the declared type of
    // the holder field.
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'photo'");
    target.photo = finder.castView(view, R.id.imgPhoto, "field 'photo'");
    view = finder.findRequiredView(source, R.id.txtStuName, "field 'stuName'");
    target.stuName = finder.castView(view, R.id.txtStuName, "field 'stuName'");
    view = finder.findRequiredView(source, R.id.txtCode, "field 'txtCode'");
    target.txtCode = finder.castView(view, R.id.txtCode, "field 'txtCode'");
    view = finder.findRequiredView(source, R.id.llAssociation, "field 'llAssociation'");
    target.llAssociation = finder.castView(view, R.id.llAssociation, "field 'llAssociation'");
    view = finder.findRequiredView(source, R.id.tvAssociation, "field 'tvAssociation'");
    target.tvAssociation = finder.castView(view, R.id.tvAssociation, "field 'tvAssociation'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field undoes bind, so the holder no longer keeps the row's views reachable.
    // The fields must be bound again before the holder is used.
    target.photo = null;
    target.stuName = null;
    target.txtCode = null;
    target.llAssociation = null;
    target.tvAssociation = null;
  }
}
