/*
 * Attaches the seven widgets of a develop-list row to a DevelopListAdapter.ViewHolder and later
 * detaches them. bind looks up each view id in the source and casts it onto the holder field of
 * the same name, and unbind sets every one of those fields back to null.
 */
package com.renletix.aixuebentea.adapter.develop;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class DevelopListAdapter$ViewHolder$$ViewBinder<T extends DevelopListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails for a row layout without this id, and the description string names
    // the field in that failure. castView then converts the found view to the field's declared
    // type.
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvYear, "field 'tvYear'");
    target.tvYear = finder.castView(view, R.id.tvYear, "field 'tvYear'");
    view = finder.findRequiredView(source, R.id.tvTerm, "field 'tvTerm'");
    target.tvTerm = finder.castView(view, R.id.tvTerm, "field 'tvTerm'");
    view = finder.findRequiredView(source, R.id.tvTypeName, "field 'tvTypeName'");
    target.tvTypeName = finder.castView(view, R.id.tvTypeName, "field 'tvTypeName'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.btnEdit, "field 'btnEdit'");
    target.btnEdit = finder.castView(view, R.id.btnEdit, "field 'btnEdit'");
    view = finder.findRequiredView(source, R.id.btnDelete, "field 'btnDelete'");
    target.btnDelete = finder.castView(view, R.id.btnDelete, "field 'btnDelete'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the holder's references to the row's views after unbinding.
    target.tvName = null;
    target.tvYear = null;
    target.tvTerm = null;
    target.tvTypeName = null;
    target.tvUserName = null;
    target.btnEdit = null;
    target.btnDelete = null;
  }
}
