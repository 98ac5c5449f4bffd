/*
 * Binds the nine views of a sub-group list row to the fields of a SubGroupListAdapter.ViewHolder
 * and clears them on unbind. Each view is found by id in the source with findRequiredView, which
 * fails when the layout lacks it, and then cast to the type of its field. The three containers
 * llEdit, llDelete and llOperate are bound in the same way as the image and text views.
 */
package com.renletix.aixuebentea.adapter.group;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class SubGroupListAdapter$ViewHolder$$ViewBinder<T extends SubGroupListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The descriptive string with each lookup names the field so that a missing or mistyped view can
   * be traced to it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'");
    target.imgPhoto = finder.castView(view, R.id.imgPhoto, "field 'imgPhoto'");
    view = finder.findRequiredView(source, R.id.tvGroup, "field 'tvGroup'");
    target.tvGroup = finder.castView(view, R.id.tvGroup, "field 'tvGroup'");
    view = finder.findRequiredView(source, R.id.tvMemberName, "field 'tvMemberName'");
    target.tvMemberName = finder.castView(view, R.id.tvMemberName, "field 'tvMemberName'");
    view = finder.findRequiredView(source, R.id.tvLeader, "field 'tvLeader'");
    target.tvLeader = finder.castView(view, R.id.tvLeader, "field 'tvLeader'");
    view = finder.findRequiredView(source, R.id.tvCreateChat, "field 'tvCreateChat'");
    target.tvCreateChat = finder.castView(view, R.id.tvCreateChat, "field 'tvCreateChat'");
    view = finder.findRequiredView(source, R.id.tvChat, "field 'tvChat'");
    target.tvChat = finder.castView(view, R.id.tvChat, "field 'tvChat'");
    view = finder.findRequiredView(source, R.id.llEdit, "field 'llEdit'");
    target.llEdit = finder.castView(view, R.id.llEdit, "field 'llEdit'");
    view = finder.findRequiredView(source, R.id.llDelete, "field 'llDelete'");
    target.llDelete = finder.castView(view, R.id.llDelete, "field 'llDelete'");
    // llOperate is the container the adapter hides or shows as a whole, so the edit and delete
    // controls inside it are bound separately.
    view = finder.findRequiredView(source, R.id.llOperate, "field 'llOperate'");
    target.llOperate = finder.castView(view, R.id.llOperate, "field 'llOperate'");
  }

  /**
   * Clears the same nine fields that bind sets; a field added to bind must also be nulled here.
   */
  @Override public void unbind(T target) {
    target.imgPhoto = null;
    target.tvGroup = null;
    target.tvMemberName = null;
    target.tvLeader = null;
    target.tvCreateChat = null;
    target.tvChat = null;
    target.llEdit = null;
    target.llDelete = null;
    target.llOperate = null;
  }
}
