/*
 * Wires a student selection row's name and class labels, its photo view, and its select and
 * unselect controls into SelectStudentAdapter.ViewHolder. bind finds each id in the source via the
 * finder, failing when one is missing, and casts the view to the field type. unbind nulls the same
 * fields, so the holder drops its row views.
 */
package com.renletix.aixuebentea.adapter.dept;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class SelectStudentAdapter$ViewHolder$$ViewBinder<T extends SelectStudentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvClassName, "field 'tvClassName'");
    target.tvClassName = finder.castView(view, R.id.tvClassName, "field 'tvClassName'");
    // The photo is cast to RadiusImageView, the type the holder declares.
    view = finder.findRequiredView(source, R.id.imgUser, "field 'imgUser'");
    target.imgUser = finder.castView(view, R.id.imgUser, "field 'imgUser'");
    view = finder.findRequiredView(source, R.id.tvSelect, "field 'tvSelect'");
    target.tvSelect = finder.castView(view, R.id.tvSelect, "field 'tvSelect'");
    view = finder.findRequiredView(source, R.id.tvUnSelect, "field 'tvUnSelect'");
    target.tvUnSelect = finder.castView(view, R.id.tvUnSelect, "field 'tvUnSelect'");
  }

  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.tvClassName = null;
    target.imgUser = null;
    target.tvSelect = null;
    target.tvUnSelect = null;
  }
}
