/*
 * Wires the four widgets of an unpublished-task row holder (name, subject initial, edit area and
 * delete area) to their views and clears them again. It follows the same ButterKnife ViewBinder
 * contract as the published-row binder.
 */
package com.renletix.aixuebentea.adapter.task;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class TaskAdapter$UnPublishViewHolder$$ViewBinder<T extends TaskAdapter.UnPublishViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * If any of the four ids is missing from the row layout, bind fails with that field's name
   * rather than leaving a null for the adapter.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvSubjectName, "field 'tvSubjectName'");
    target.tvSubjectName = finder.castView(view, R.id.tvSubjectName, "field 'tvSubjectName'");
    view = finder.findRequiredView(source, R.id.llEdit, "field 'llEdit'");
    target.llEdit = finder.castView(view, R.id.llEdit, "field 'llEdit'");
    view = finder.findRequiredView(source, R.id.llDelete, "field 'llDelete'");
    target.llDelete = finder.castView(view, R.id.llDelete, "field 'llDelete'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvSubjectName = null;
    target.llEdit = null;
    target.llDelete = null;
  }
}
