/*
 * Binds the seven views of a SchoolClassSubGroupListAdapter.ViewHolder from a sub-group row and
 * releases them again. The ButterKnife.bind call in the holder's constructor leads here. bind must
 * succeed for every id before getView uses the fields, and unbind nulls the same seven fields.
 */
package com.renletix.aixuebentea.adapter.schoolclass;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class SchoolClassSubGroupListAdapter$ViewHolder$$ViewBinder<T extends SchoolClassSubGroupListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field text when the layout has no view with that id.
    // castView then assigns the view to the field's declared type, such as RadiusImageView for
    // imgPhoto or LinearLayout for the three action containers.
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'");
    target.imgPhoto = finder.castView(view, R.id.imgPhoto, "field 'imgPhoto'");
    view = finder.findRequiredView(source, R.id.tvGroup, "field 'tvGroup'");
    target.tvGroup = finder.castView(view, R.id.tvGroup, "field 'tvGroup'");
    view = finder.findRequiredView(source, R.id.tvMemberName, "field 'tvMemberName'");
    target.tvMemberName = finder.castView(view, R.id.tvMemberName, "field 'tvMemberName'");
    view = finder.findRequiredView(source, R.id.tvLeader, "field 'tvLeader'");
    target.tvLeader = finder.castView(view, R.id.tvLeader, "field 'tvLeader'");
    view = finder.findRequiredView(source, R.id.llEdit, "field 'llEdit'");
    target.llEdit = finder.castView(view, R.id.llEdit, "field 'llEdit'");
    view = finder.findRequiredView(source, R.id.llDelete, "field 'llDelete'");
    target.llDelete = finder.castView(view, R.id.llDelete, "field 'llDelete'");
    view = finder.findRequiredView(source, R.id.llOperate, "field 'llOperate'");
    target.llOperate = finder.castView(view, R.id.llOperate, "field 'llOperate'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each field releases the row views held by the holder. A later bind call restores
    // them.
    target.imgPhoto = null;
    target.tvGroup = null;
    target.tvMemberName = null;
    target.tvLeader = null;
    target.llEdit = null;
    target.llDelete = null;
    target.llOperate = null;
  }
}
