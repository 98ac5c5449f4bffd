/*
 * Binds the five views of a student list row to the fields of a
 * GroupStudentListAdapter.ViewHolder, and clears them again on unbind. bind looks up each id with
 * findRequiredView, which fails if the row layout lacks that view, then casts the view to the
 * field's declared type.
 */
package com.renletix.aixuebentea.adapter.group;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class GroupStudentListAdapter$ViewHolder$$ViewBinder<T extends GroupStudentListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The string passed with each id names the target field so that a missing or wrongly typed view
   * can be reported against it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'photo'");
    target.photo = finder.castView(view, R.id.imgPhoto, "field 'photo'");
    view = finder.findRequiredView(source, R.id.txtStuName, "field 'stuName'");
    target.stuName = finder.castView(view, R.id.txtStuName, "field 'stuName'");
    view = finder.findRequiredView(source, R.id.txtCode, "field 'txtCode'");
    target.txtCode = finder.castView(view, R.id.txtCode, "field 'txtCode'");
    view = finder.findRequiredView(source, R.id.tvDelete, "field 'tvDelete'");
    target.tvDelete = finder.castView(view, R.id.tvDelete, "field 'tvDelete'");
    view = finder.findRequiredView(source, R.id.tvSend, "field 'tvSend'");
    target.tvSend = finder.castView(view, R.id.tvSend, "field 'tvSend'");
  }

  /**
   * Nulls exactly the fields that bind sets, so the holder stops holding the row's views; any
   * field added to bind must be cleared here too.
   */
  @Override public void unbind(T target) {
    target.photo = null;
    target.stuName = null;
    target.txtCode = null;
    target.tvDelete = null;
    target.tvSend = null;
  }
}
