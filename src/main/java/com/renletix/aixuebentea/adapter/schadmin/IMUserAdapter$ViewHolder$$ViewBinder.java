/*
 * Copies the eight views that an IMUserAdapter row needs from the inflated row layout into the
 * matching ViewHolder fields, and clears them again on unbind. ButterKnife.bind in the holder's
 * constructor runs bind once per inflated row.
 */
package com.renletix.aixuebentea.adapter.schadmin;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class IMUserAdapter$ViewHolder$$ViewBinder<T extends IMUserAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the given field description if the id is not in the layout. A
    // layout that drops one of these views therefore stops at bind time rather than causing a
    // later null dereference.
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'");
    // castView converts the found view to the field's declared type, so imgPhoto must be a
    // RadiusImageView in the layout.
    target.imgPhoto = finder.castView(view, R.id.imgPhoto, "field 'imgPhoto'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.ivMore, "field 'ivMore'");
    target.ivMore = finder.castView(view, R.id.ivMore, "field 'ivMore'");
    view = finder.findRequiredView(source, R.id.tvGradeName, "field 'tvGradeName'");
    target.tvGradeName = finder.castView(view, R.id.tvGradeName, "field 'tvGradeName'");
    view = finder.findRequiredView(source, R.id.tvSubjectName, "field 'tvSubjectName'");
    target.tvSubjectName = finder.castView(view, R.id.tvSubjectName, "field 'tvSubjectName'");
    view = finder.findRequiredView(source, R.id.tvTypeName, "field 'tvTypeName'");
    target.tvTypeName = finder.castView(view, R.id.tvTypeName, "field 'tvTypeName'");
    view = finder.findRequiredView(source, R.id.tvImport, "field 'tvImport'");
    target.tvImport = finder.castView(view, R.id.tvImport, "field 'tvImport'");
    view = finder.findRequiredView(source, R.id.tvNotImport, "field 'tvNotImport'");
    target.tvNotImport = finder.castView(view, R.id.tvNotImport, "field 'tvNotImport'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field lets the holder stop referencing the row's views once unbound.
    target.imgPhoto = null;
    target.tvName = null;
    target.ivMore = null;
    target.tvGradeName = null;
    target.tvSubjectName = null;
    target.tvTypeName = null;
    target.tvImport = null;
    target.tvNotImport = null;
  }
}
