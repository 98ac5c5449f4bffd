/*
 * Binds the six views of an EvaluateStudentAdapter grid cell holder through ButterKnife. bind
 * finds each view by id in the cell, casts it to the holder field's type and assigns it, so the
 * cell layout must hold all six ids or binding fails and names the missing field. unbind sets the
 * same six fields back to null, which releases the holder's references to the cell's views.
 */
package com.renletix.aixuebentea.adapter.evaluate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class EvaluateStudentAdapter$StudentGridViewHolder$$ViewBinder<T extends EvaluateStudentAdapter.StudentGridViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView is given the same id and description, so a view of the wrong type is reported
    // against this field.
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
