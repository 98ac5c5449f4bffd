/*
 * Binds the photo and user-name views of one study row to the two fields of
 * LessonUserStudyAdapter.ViewHolder by id, failing with the quoted field name when a view is
 * missing or of the wrong type, and nulls both on unbind.
 */
package com.renletix.aixuebentea.adapter.lesson;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class LessonUserStudyAdapter$ViewHolder$$ViewBinder<T extends LessonUserStudyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'");
    target.imgPhoto = finder.castView(view, R.id.imgPhoto, "field 'imgPhoto'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
  }

  @Override
  public void unbind(T target) {
    target.imgPhoto = null;
    target.tvUserName = null;
  }
}
