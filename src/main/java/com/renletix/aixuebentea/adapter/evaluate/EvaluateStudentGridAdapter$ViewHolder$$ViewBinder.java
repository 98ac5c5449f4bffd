/*
 * Copies the six views of one student grid cell into the holder's fields and clears them again.
 * bind finds each id under source through the finder, which requires the view to be present, and
 * casts it to the field's declared type, reusing one local for every lookup. unbind nulls every
 * field so the holder no longer references the cell's views.
 */
package com.renletix.aixuebentea.adapter.evaluate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class EvaluateStudentGridAdapter$ViewHolder$$ViewBinder<T extends EvaluateStudentGridAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgChoose, "field 'imgChoose'");
    target.imgChoose = finder.castView(view, R.id.imgChoose, "field 'imgChoose'");
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'");
    target.imgPhoto = finder.castView(view, R.id.imgPhoto, "field 'imgPhoto'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvPositiveScore, "field 'tvPositiveScore'");
    target.tvPositiveScore = finder.castView(view, R.id.tvPositiveScore, "field 'tvPositiveScore'");
    view = finder.findRequiredView(source, R.id.tvNegativeScore, "field 'tvNegativeScore'");
    target.tvNegativeScore = finder.castView(view, R.id.tvNegativeScore, "field 'tvNegativeScore'");
    view = finder.findRequiredView(source, R.id.tvNotScore, "field 'tvNotScore'");
    target.tvNotScore = finder.castView(view, R.id.tvNotScore, "field 'tvNotScore'");
  }

  /**
   * Clears exactly the fields that bind sets. A field added to the holder needs a line in both
   * methods.
   */
  @Override public void unbind(T target) {
    target.imgChoose = null;
    target.imgPhoto = null;
    target.tvName = null;
    target.tvPositiveScore = null;
    target.tvNegativeScore = null;
    target.tvNotScore = null;
  }
}
