/*
 * Connects the fields of AssociationUserListAdapter.ViewHolder to the views in a member row. bind
 * looks up each view by its resource id in the source, casts it to the field's type and assigns
 * it. unbind clears the same fields. ButterKnife.bind in the holder's constructor finds this class
 * through its Target$$ViewBinder name, so the name must stay in step with the holder class.
 */
package com.renletix.aixuebentea.adapter.association;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class AssociationUserListAdapter$ViewHolder$$ViewBinder<T extends AssociationUserListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'");
    target.imgPhoto = (RadiusImageView) finder.castView(view, R.id.imgPhoto, "field 'imgPhoto'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvJob, "field 'tvJob'");
    target.tvJob = (TextView) finder.castView(view, R.id.tvJob, "field 'tvJob'");
    view = finder.findRequiredView(source, R.id.tvDelete, "field 'tvDelete'");
    target.tvDelete = (TextView) finder.castView(view, R.id.tvDelete, "field 'tvDelete'");
    view = finder.findRequiredView(source, R.id.tvSetLeader, "field 'tvSetLeader'");
    target.tvSetLeader = (TextView) finder.castView(view, R.id.tvSetLeader, "field 'tvSetLeader'");
    view = finder.findRequiredView(source, R.id.tvSetTeacher, "field 'tvSetTeacher'");
    target.tvSetTeacher = (TextView) finder.castView(view, R.id.tvSetTeacher, "field 'tvSetTeacher'");
    view = finder.findRequiredView(source, R.id.tvSetNormal, "field 'tvSetNormal'");
    target.tvSetNormal = (TextView) finder.castView(view, R.id.tvSetNormal, "field 'tvSetNormal'");
  }

  @Override
  public void unbind(T target) {
    target.imgPhoto = null;
    target.tvName = null;
    target.tvJob = null;
    target.tvDelete = null;
    target.tvSetLeader = null;
    target.tvSetTeacher = null;
    target.tvSetNormal = null;
  }
}
