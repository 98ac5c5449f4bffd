/*
 * Binds the photo, name, date, mark icon, re-mark button, result and message views of a redo-mark
 * student row, and unbind sets all seven fields back to null. Each view is looked up as required,
 * so a missing id fails with the quoted field name.
 */
package com.renletix.aixuebentea.adapter.paper;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class RedoMarkStudentListAdapter$ViewHolder$$ViewBinder<T extends RedoMarkStudentListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The imgUser field is filled from the view with id imgPhoto, while the quoted text names the
    // field. The cast fits that view to the field's RadiusImageView type.
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgUser'");
    target.imgUser = finder.castView(view, R.id.imgPhoto, "field 'imgUser'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvAnswerDate, "field 'tvAnswerDate'");
    target.tvAnswerDate = finder.castView(view, R.id.tvAnswerDate, "field 'tvAnswerDate'");
    view = finder.findRequiredView(source, R.id.imgMark, "field 'imgMark'");
    target.imgMark = finder.castView(view, R.id.imgMark, "field 'imgMark'");
    view = finder.findRequiredView(source, R.id.tvReMark, "field 'tvReMark'");
    target.tvReMark = finder.castView(view, R.id.tvReMark, "field 'tvReMark'");
    view = finder.findRequiredView(source, R.id.tvRight, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tvRight, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.tvMsg, "field 'tvMsg'");
    target.tvMsg = finder.castView(view, R.id.tvMsg, "field 'tvMsg'");
  }

  /**
   * Clearing the fields releases the holder's hold on the row's views.
   */
  @Override public void unbind(T target) {
    target.imgUser = null;
    target.tvName = null;
    target.tvAnswerDate = null;
    target.imgMark = null;
    target.tvReMark = null;
    target.tvRight = null;
    target.tvMsg = null;
  }
}
