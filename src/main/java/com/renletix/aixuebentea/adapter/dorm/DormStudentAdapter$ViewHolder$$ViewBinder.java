/*
 * Attaches the four widgets of a dorm-student row to a DormStudentAdapter.ViewHolder and nulls
 * them again in unbind. Each view is found by id in the source and cast onto the holder field of
 * the same name.
 */
package com.renletix.aixuebentea.adapter.dorm;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class DormStudentAdapter$ViewHolder$$ViewBinder<T extends DormStudentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The row layout must contain all four ids, or findRequiredView fails with a message naming
    // the field.
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvGradeName, "field 'tvGradeName'");
    target.tvGradeName = finder.castView(view, R.id.tvGradeName, "field 'tvGradeName'");
    view = finder.findRequiredView(source, R.id.tvClassName, "field 'tvClassName'");
    target.tvClassName = finder.castView(view, R.id.tvClassName, "field 'tvClassName'");
    view = finder.findRequiredView(source, R.id.tvLeader, "field 'tvLeader'");
    target.tvLeader = finder.castView(view, R.id.tvLeader, "field 'tvLeader'");
  }

  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.tvGradeName = null;
    target.tvClassName = null;
    target.tvLeader = null;
  }
}
