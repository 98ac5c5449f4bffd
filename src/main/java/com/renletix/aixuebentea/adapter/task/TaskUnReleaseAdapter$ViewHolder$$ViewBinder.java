/*
 * Binds and releases the four views of a TaskUnReleaseAdapter row holder: bind looks up each id in
 * the source view and assigns it to the matching holder field, and unbind sets those fields back
 * to null.
 */
package com.renletix.aixuebentea.adapter.task;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.renletix.aixuebentea.R;

public class TaskUnReleaseAdapter$ViewHolder$$ViewBinder<T extends TaskUnReleaseAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws when an id is absent, so the row layout must contain all four ids,
    // and castView checks each view against the field's declared type.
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
