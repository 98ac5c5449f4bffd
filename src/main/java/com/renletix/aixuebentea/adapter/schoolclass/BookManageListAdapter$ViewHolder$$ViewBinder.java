/*
 * Fills the fields of BookManageListAdapter.ViewHolder from an inflated row. bind finds each of
 * four required ids in source and casts it to the field's declared type, and unbind sets the same
 * four fields back to null.
 */
package com.renletix.aixuebentea.adapter.schoolclass;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class BookManageListAdapter$ViewHolder$$ViewBinder<T extends BookManageListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // imgPhoto is declared as a RadiusImageView in the holder. If the layout puts a different view
    // type at this id, the cast fails when the row is bound.
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'");
    target.imgPhoto = finder.castView(view, R.id.imgPhoto, "field 'imgPhoto'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvSubject, "field 'tvSubject'");
    target.tvSubject = finder.castView(view, R.id.tvSubject, "field 'tvSubject'");
    view = finder.findRequiredView(source, R.id.llDelete, "field 'llDelete'");
    target.llDelete = finder.castView(view, R.id.llDelete, "field 'llDelete'");
  }

  @Override public void unbind(T target) {
    target.imgPhoto = null;
    target.tvName = null;
    target.tvSubject = null;
    target.llDelete = null;
  }
}
