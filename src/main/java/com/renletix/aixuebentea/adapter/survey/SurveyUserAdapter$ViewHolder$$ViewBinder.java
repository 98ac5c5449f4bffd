/*
 * Connects the four widgets of a survey user row to the matching fields of
 * SurveyUserAdapter.ViewHolder, and clears those fields again on unbind.
 */
package com.renletix.aixuebentea.adapter.survey;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class SurveyUserAdapter$ViewHolder$$ViewBinder<T extends SurveyUserAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each widget is found by id in source and then cast to its field's type, in that order; a
   * missing id or a widget of the wrong type fails here, and the quoted field name goes into the
   * error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'");
    target.imgPhoto = finder.castView(view, R.id.imgPhoto, "field 'imgPhoto'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvCode, "field 'tvCode'");
    target.tvCode = finder.castView(view, R.id.tvCode, "field 'tvCode'");
    view = finder.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.tvStartTime, "field 'tvStartTime'");
  }

  /**
   * Nulling the fields lets the holder drop its references to the row's widgets.
   */
  @Override public void unbind(T target) {
    target.imgPhoto = null;
    target.tvName = null;
    target.tvCode = null;
    target.tvStartTime = null;
  }
}
