/*
 * Connects the three views of a student row to the holder's fields. bind looks each one up by its
 * id in the source and casts it to the field's type, so a layout missing any of the ids fails at
 * bind time. unbind clears all three references.
 */
package com.renletix.aixuebentea.adapter.paper;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class ErrorQuestionStudentListAdapter$ViewHolder$$ViewBinder<T extends ErrorQuestionStudentListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    target.imgUser = finder.castView((View) finder.findRequiredView(source, R.id.imgPhoto, "field 'imgUser'"), R.id.imgPhoto, "field 'imgUser'");
    target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
    target.tvDetail = finder.castView((View) finder.findRequiredView(source, R.id.tvDetail, "field 'tvDetail'"), R.id.tvDetail, "field 'tvDetail'");
  }

  @Override
  public void unbind(T target) {
    target.imgUser = null;
    target.tvName = null;
    target.tvDetail = null;
  }
}
