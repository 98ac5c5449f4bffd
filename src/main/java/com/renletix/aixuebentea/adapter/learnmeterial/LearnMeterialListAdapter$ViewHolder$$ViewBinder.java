/*
 * Attaches the nine row views of a learning-material list item to the fields of
 * LearnMeterialListAdapter.ViewHolder, and detaches them again. bind looks up each id in the
 * source view and casts the match to the field's declared type. unbind nulls those same fields so
 * the holder stops holding the row's views.
 */
package com.renletix.aixuebentea.adapter.learnmeterial;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class LearnMeterialListAdapter$ViewHolder$$ViewBinder<T extends LearnMeterialListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup, because each findRequiredView result is used
    // only by the castView call right after it.
    View view;
    // findRequiredView throws if the inflated layout has no view with this id, and the quoted
    // field name appears in that error message.
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tvCount, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.tvSubjectName, "field 'tvSubjectName'");
    target.tvSubjectName = finder.castView(view, R.id.tvSubjectName, "field 'tvSubjectName'");
    // tvEdit and tvDelete are declared as LinearLayout in the holder, so castView returns them as
    // layouts despite the tv prefix, and the layout views must match that type.
    view = finder.findRequiredView(source, R.id.tvEdit, "field 'tvEdit'");
    target.tvEdit = finder.castView(view, R.id.tvEdit, "field 'tvEdit'");
    view = finder.findRequiredView(source, R.id.tvDelete, "field 'tvDelete'");
    target.tvDelete = finder.castView(view, R.id.tvDelete, "field 'tvDelete'");
    view = finder.findRequiredView(source, R.id.tvGradeName, "field 'tvGradeName'");
    target.tvGradeName = finder.castView(view, R.id.tvGradeName, "field 'tvGradeName'");
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    // The view with this id must be a RadiusImageView (or a subclass) for the cast to succeed.
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'");
    target.imgPhoto = finder.castView(view, R.id.imgPhoto, "field 'imgPhoto'");
  }

  @Override
  public void unbind(T target) {
    // unbind has to null exactly the fields that bind sets; after this the holder must be bound
    // again before any row is drawn with it.
    target.tvName = null;
    target.tvCount = null;
    target.tvSubjectName = null;
    target.tvEdit = null;
    target.tvDelete = null;
    target.tvGradeName = null;
    target.tvDate = null;
    target.tvUserName = null;
    target.imgPhoto = null;
  }
}
