/*
 * Copies the six views of one sub-group row into the holder's fields and clears them again. bind
 * resolves each id under source through the finder, which requires the view to be present, and
 * casts it to the field's type, so the imgPhoto view in the layout must be a RadiusImageView.
 * unbind sets every field back to null.
 */
package com.renletix.aixuebentea.adapter.evaluate;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class EvaluateSubGroupAdapter$ViewHolder$$ViewBinder<T extends EvaluateSubGroupAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'");
    target.imgPhoto = finder.castView(view, R.id.imgPhoto, "field 'imgPhoto'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tvCount, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.tvPositiveScore, "field 'tvPositiveScore'");
    target.tvPositiveScore = finder.castView(view, R.id.tvPositiveScore, "field 'tvPositiveScore'");
    view = finder.findRequiredView(source, R.id.tvNegativeScore, "field 'tvNegativeScore'");
    target.tvNegativeScore = finder.castView(view, R.id.tvNegativeScore, "field 'tvNegativeScore'");
    view = finder.findRequiredView(source, R.id.tvNotScore, "field 'tvNotScore'");
    target.tvNotScore = finder.castView(view, R.id.tvNotScore, "field 'tvNotScore'");
  }

  /**
   * Nulls the same six fields that bind fills, dropping the holder's references to the row's
   * views. Keep both methods in step when a field is added.
   */
  @Override public void unbind(T target) {
    target.imgPhoto = null;
    target.tvName = null;
    target.tvCount = null;
    target.tvPositiveScore = null;
    target.tvNegativeScore = null;
    target.tvNotScore = null;
  }
}
