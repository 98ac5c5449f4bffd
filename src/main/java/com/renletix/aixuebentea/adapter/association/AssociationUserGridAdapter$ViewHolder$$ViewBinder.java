/*
 * Binds the photo, name, job and delete views of an association member grid cell to
 * AssociationUserGridAdapter.ViewHolder. Views are looked up by resource id in the source and cast
 * to the field types: RadiusImageView for the photo and TextView for the rest. A missing id throws
 * an exception naming the field, and unbind nulls all four fields.
 */
package com.renletix.aixuebentea.adapter.association;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class AssociationUserGridAdapter$ViewHolder$$ViewBinder<T extends AssociationUserGridAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'");
    target.imgPhoto = finder.<RadiusImageView>castView(view, R.id.imgPhoto, "field 'imgPhoto'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.<TextView>castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvJob, "field 'tvJob'");
    target.tvJob = finder.<TextView>castView(view, R.id.tvJob, "field 'tvJob'");
    view = finder.findRequiredView(source, R.id.tvDelete, "field 'tvDelete'");
    target.tvDelete = finder.<TextView>castView(view, R.id.tvDelete, "field 'tvDelete'");
  }

  @Override public void unbind(T target) {
    target.imgPhoto = null;
    target.tvName = null;
    target.tvJob = null;
    target.tvDelete = null;
  }
}
