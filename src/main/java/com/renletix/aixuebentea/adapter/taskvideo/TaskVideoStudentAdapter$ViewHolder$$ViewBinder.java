/*
 * Binds the five views of one TaskVideoStudentAdapter row into its ViewHolder and nulls them again
 * on unbind. ButterKnife.bind in the holder's constructor finds this class by name, so the ids and
 * field names must match the holder's @Bind annotations.
 */
package com.renletix.aixuebentea.adapter.taskvideo;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class TaskVideoStudentAdapter$ViewHolder$$ViewBinder<T extends TaskVideoStudentAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field name when the row layout lacks the id, and castView
    // casts the view to the field's type, which is RadiusImageView for the photo.
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'");
    target.imgPhoto = finder.castView(view, R.id.imgPhoto, "field 'imgPhoto'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvStarCount, "field 'tvStarCount'");
    target.tvStarCount = finder.castView(view, R.id.tvStarCount, "field 'tvStarCount'");
    view = finder.findRequiredView(source, R.id.tvPassCount, "field 'tvPassCount'");
    target.tvPassCount = finder.castView(view, R.id.tvPassCount, "field 'tvPassCount'");
    view = finder.findRequiredView(source, R.id.tvGoodCount, "field 'tvGoodCount'");
    target.tvGoodCount = finder.castView(view, R.id.tvGoodCount, "field 'tvGoodCount'");
  }

  @Override
  public void unbind(T target) {
    target.imgPhoto = null;
    target.tvName = null;
    target.tvStarCount = null;
    target.tvPassCount = null;
    target.tvGoodCount = null;
  }
}
