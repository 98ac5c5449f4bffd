/*
 * Binds the name text and the edit, delete and share buttons of a mind-map row into a
 * MindMapAdapter.ViewHolder; unbind clears all four fields.
 */
package com.renletix.aixuebentea.adapter.resource;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class MindMapAdapter$ViewHolder$$ViewBinder<T extends MindMapAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with the quoted field description if the id is missing or the view has
   * another type, so the row layout must hold all four ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.btnEdit, "field 'btnEdit'");
    target.btnEdit = finder.castView(view, R.id.btnEdit, "field 'btnEdit'");
    view = finder.findRequiredView(source, R.id.btnDelete, "field 'btnDelete'");
    target.btnDelete = finder.castView(view, R.id.btnDelete, "field 'btnDelete'");
    view = finder.findRequiredView(source, R.id.btnShare, "field 'btnShare'");
    target.btnShare = finder.castView(view, R.id.btnShare, "field 'btnShare'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.btnEdit = null;
    target.btnDelete = null;
    target.btnShare = null;
  }
}
