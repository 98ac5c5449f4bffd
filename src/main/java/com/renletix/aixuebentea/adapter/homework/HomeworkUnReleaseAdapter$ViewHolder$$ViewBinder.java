/*
 * Connects a HomeworkUnReleaseAdapter row holder's name and subject labels and its edit and delete
 * areas to the views in an inflated row, and clears them again. bind throws if the layout lacks
 * any of the four ids; unbind nulls the same four fields.
 */
package com.renletix.aixuebentea.adapter.homework;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class HomeworkUnReleaseAdapter$ViewHolder$$ViewBinder<T extends HomeworkUnReleaseAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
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
