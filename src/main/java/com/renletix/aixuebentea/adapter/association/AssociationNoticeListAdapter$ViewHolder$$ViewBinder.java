/*
 * Binds the five TextViews of an association notice row to AssociationNoticeListAdapter.ViewHolder
 * and clears them on unbind. Each view is found by resource id in the source and cast to the
 * field's type. findRequiredView throws, naming the field, if the row layout lacks one of the ids.
 * unbind nulls every field, so the holder keeps no views after release.
 */
package com.renletix.aixuebentea.adapter.association;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class AssociationNoticeListAdapter$ViewHolder$$ViewBinder<T extends AssociationNoticeListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvDelete, "field 'tvDelete'");
    target.tvDelete = finder.castView(view, R.id.tvDelete, "field 'tvDelete'");
    view = finder.findRequiredView(source, R.id.tvEdit, "field 'tvEdit'");
    target.tvEdit = finder.castView(view, R.id.tvEdit, "field 'tvEdit'");
  }

  @Override public void unbind(T target) {
    target.tvContent = null;
    target.tvUserName = null;
    target.tvTime = null;
    target.tvDelete = null;
    target.tvEdit = null;
  }
}
