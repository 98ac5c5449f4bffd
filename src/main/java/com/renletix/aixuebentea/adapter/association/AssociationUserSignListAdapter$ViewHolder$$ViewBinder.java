/*
 * Fills AssociationUserSignListAdapter.ViewHolder with a row's photo, name, job, switch and root
 * layout views by resource id, casting each one to its field type. unbind nulls the same five
 * fields so the holder drops its references to the views.
 */
package com.renletix.aixuebentea.adapter.association;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class AssociationUserSignListAdapter$ViewHolder$$ViewBinder<T extends AssociationUserSignListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'");
    target.imgPhoto = (RadiusImageView) finder.castView(view, R.id.imgPhoto, "field 'imgPhoto'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvJob, "field 'tvJob'");
    target.tvJob = (TextView) finder.castView(view, R.id.tvJob, "field 'tvJob'");
    view = finder.findRequiredView(source, R.id.swSelect, "field 'swSelect'");
    target.swSelect = (Switch) finder.castView(view, R.id.swSelect, "field 'swSelect'");
    view = finder.findRequiredView(source, R.id.llRoot, "field 'llRoot'");
    target.llRoot = (LinearLayout) finder.castView(view, R.id.llRoot, "field 'llRoot'");
  }

  @Override
  public void unbind(T target) {
    target.imgPhoto = null;
    target.tvName = null;
    target.tvJob = null;
    target.swSelect = null;
    target.llRoot = null;
  }
}
