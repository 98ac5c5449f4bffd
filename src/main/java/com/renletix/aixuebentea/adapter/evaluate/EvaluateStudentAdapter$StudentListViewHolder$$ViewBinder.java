/*
 * Binds the six views of an EvaluateStudentAdapter list row holder through ButterKnife, using the
 * same ids as the grid cell. bind looks each view up by id in the row, casts it to the field's
 * type and assigns it, and it fails, naming the field, if the row layout lacks an id. unbind nulls
 * the same six fields so the holder drops its references to the row's views.
 */
package com.renletix.aixuebentea.adapter.evaluate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class EvaluateStudentAdapter$StudentListViewHolder$$ViewBinder<T extends EvaluateStudentAdapter.StudentListViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup is followed by a cast that reports a type mismatch under the same field
    // description.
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
    view = finder.findRequiredView(source, R.id.imgChoose, "field 'imgChoose'");
    target.imgChoose = finder.castView(view, R.id.imgChoose, "field 'imgChoose'");
  }

  @Override public void unbind(T target) {
    target.imgPhoto = null;
    target.tvName = null;
    target.tvPositiveScore = null;
    target.tvNegativeScore = null;
    target.tvNotScore = null;
    target.imgChoose = null;
  }
}
