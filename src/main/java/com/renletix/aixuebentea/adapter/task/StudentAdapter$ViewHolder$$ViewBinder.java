/*
 * Connects the photo, name, code and action widgets of a student row to StudentAdapter.ViewHolder
 * and clears them on unbind.
 */
package com.renletix.aixuebentea.adapter.task;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class StudentAdapter$ViewHolder$$ViewBinder<T extends StudentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Field names differ from ids here: photo binds imgPhoto and stuName binds txtStuName.
    // Renaming either a field or an id must keep this mapping in step, along with the quoted names
    // used in error messages.
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'photo'");
    target.photo = finder.castView(view, R.id.imgPhoto, "field 'photo'");
    view = finder.findRequiredView(source, R.id.txtStuName, "field 'stuName'");
    target.stuName = finder.castView(view, R.id.txtStuName, "field 'stuName'");
    view = finder.findRequiredView(source, R.id.txtCode, "field 'txtCode'");
    target.txtCode = finder.castView(view, R.id.txtCode, "field 'txtCode'");
    view = finder.findRequiredView(source, R.id.tvAction, "field 'tvAction'");
    target.tvAction = finder.castView(view, R.id.tvAction, "field 'tvAction'");
  }

  @Override public void unbind(T target) {
    target.photo = null;
    target.stuName = null;
    target.txtCode = null;
    target.tvAction = null;
  }
}
