/*
 * Binds the six TextViews of an association management row to the fields of
 * AssociationManageListAdapter.ViewHolder, and clears them again. bind looks each view up by its
 * resource id in the source view and casts it to the field's type. unbind sets every field back to
 * null, so the holder keeps no reference to the row's views.
 */
package com.renletix.aixuebentea.adapter.association;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class AssociationManageListAdapter$ViewHolder$$ViewBinder<T extends AssociationManageListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a row layout that lacks one of these ids fails here with
   * an exception naming the field, instead of leaving a null field for getView to hit later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvApplyUserName, "field 'tvApplyUserName'");
    target.tvApplyUserName = finder.castView(view, R.id.tvApplyUserName, "field 'tvApplyUserName'");
    view = finder.findRequiredView(source, R.id.tvApplyUserClassName, "field 'tvApplyUserClassName'");
    target.tvApplyUserClassName = finder.castView(view, R.id.tvApplyUserClassName, "field 'tvApplyUserClassName'");
    view = finder.findRequiredView(source, R.id.tvApplyTime, "field 'tvApplyTime'");
    target.tvApplyTime = finder.castView(view, R.id.tvApplyTime, "field 'tvApplyTime'");
    view = finder.findRequiredView(source, R.id.tvApplyStatus, "field 'tvApplyStatus'");
    target.tvApplyStatus = finder.castView(view, R.id.tvApplyStatus, "field 'tvApplyStatus'");
    view = finder.findRequiredView(source, R.id.tvAudit, "field 'tvAudit'");
    target.tvAudit = finder.castView(view, R.id.tvAudit, "field 'tvAudit'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvApplyUserName = null;
    target.tvApplyUserClassName = null;
    target.tvApplyTime = null;
    target.tvApplyStatus = null;
    target.tvAudit = null;
  }
}
