/*
 * Binds the six row views of an add-member item into a TIMUserAddAdapter.ViewHolder and clears
 * them on unbind. findRequiredView fails with the quoted field description if an id is missing
 * from the source. castView fails if a view does not match its field's type. The layout must
 * therefore contain all six ids with those types.
 */
package com.renletix.aixuebentea.adapter.schadmin;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class TIMUserAddAdapter$ViewHolder$$ViewBinder<T extends TIMUserAddAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'");
    target.imgPhoto = finder.castView(view, R.id.imgPhoto, "field 'imgPhoto'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvDelete, "field 'tvDelete'");
    target.tvDelete = finder.castView(view, R.id.tvDelete, "field 'tvDelete'");
    view = finder.findRequiredView(source, R.id.tvSubjectName, "field 'tvSubjectName'");
    target.tvSubjectName = finder.castView(view, R.id.tvSubjectName, "field 'tvSubjectName'");
    view = finder.findRequiredView(source, R.id.tvTypeName, "field 'tvTypeName'");
    target.tvTypeName = finder.castView(view, R.id.tvTypeName, "field 'tvTypeName'");
    view = finder.findRequiredView(source, R.id.tvAllowType, "field 'tvAllowType'");
    target.tvAllowType = finder.castView(view, R.id.tvAllowType, "field 'tvAllowType'");
  }

  /**
   * Nulls every reference so the holder keeps no views after unbind.
   */
  @Override public void unbind(T target) {
    target.imgPhoto = null;
    target.tvName = null;
    target.tvDelete = null;
    target.tvSubjectName = null;
    target.tvTypeName = null;
    target.tvAllowType = null;
  }
}
