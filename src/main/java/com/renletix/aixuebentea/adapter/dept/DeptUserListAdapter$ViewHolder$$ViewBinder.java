/*
 * Wires a department user row's name, class and job labels, and its edit and delete areas, into
 * DeptUserListAdapter.ViewHolder. bind finds each id in the source through the finder, failing on
 * a missing one, and casts the view to the field type. unbind clears the same five fields.
 */
package com.renletix.aixuebentea.adapter.dept;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class DeptUserListAdapter$ViewHolder$$ViewBinder<T extends DeptUserListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvClassName, "field 'tvClassName'");
    target.tvClassName = finder.castView(view, R.id.tvClassName, "field 'tvClassName'");
    view = finder.findRequiredView(source, R.id.tvJob, "field 'tvJob'");
    target.tvJob = finder.castView(view, R.id.tvJob, "field 'tvJob'");
    // The two action areas are cast to LinearLayout, to match the holder's declared fields.
    view = finder.findRequiredView(source, R.id.llEdit, "field 'llEdit'");
    target.llEdit = finder.castView(view, R.id.llEdit, "field 'llEdit'");
    view = finder.findRequiredView(source, R.id.llDelete, "field 'llDelete'");
    target.llDelete = finder.castView(view, R.id.llDelete, "field 'llDelete'");
  }

  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.tvClassName = null;
    target.tvJob = null;
    target.llEdit = null;
    target.llDelete = null;
  }
}
