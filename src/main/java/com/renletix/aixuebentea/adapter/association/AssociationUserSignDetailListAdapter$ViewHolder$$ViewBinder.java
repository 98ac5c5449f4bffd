/*
 * Attaches the fields of AssociationUserSignDetailListAdapter.ViewHolder to the photo, name, time
 * and tip views of a sign-in detail row. unbind sets them back to null so the holder no longer
 * refers to the views.
 */
package com.renletix.aixuebentea.adapter.association;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class AssociationUserSignDetailListAdapter$ViewHolder$$ViewBinder<T extends AssociationUserSignDetailListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'");
    target.imgPhoto = (RadiusImageView) finder.castView(view, R.id.imgPhoto, "field 'imgPhoto'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvTip, "field 'tvTip'");
    target.tvTip = (TextView) finder.castView(view, R.id.tvTip, "field 'tvTip'");
  }

  @Override
  public void unbind(T target) {
    target.imgPhoto = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvTip = null;
  }
}
