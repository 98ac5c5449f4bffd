/*
 * Binds the detail activity's view fields to views in its layout and clears them again. bind looks
 * up each view by resource id through the ButterKnife finder, casts it to the field's type and
 * stores it on the target. The three clickable views (tvPass, tvNotPass, llEdit) also get a
 * debouncing listener that forwards every click to the target's single onClick method. unbind
 * nulls the same 21 fields that bind sets.
 */
package com.renletix.aixuebentea.ui.association;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class AssociationDetailActivity$$ViewBinder<T extends AssociationDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each view is cast and stored before the next lookup
    // overwrites it.
    View view;
    // The description string only labels the failure message when the id is not found; it has no
    // effect on a successful lookup.
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvTeacher, "field 'tvTeacher'");
    target.tvTeacher = finder.castView(view, R.id.tvTeacher, "field 'tvTeacher'");
    view = finder.findRequiredView(source, R.id.tvDescribe, "field 'tvDescribe'");
    target.tvDescribe = finder.castView(view, R.id.tvDescribe, "field 'tvDescribe'");
    view = finder.findRequiredView(source, R.id.tagFlow, "field 'tagFlow'");
    target.tagFlow = finder.castView(view, R.id.tagFlow, "field 'tagFlow'");
    view = finder.findRequiredView(source, R.id.tvApplyUserName, "field 'tvApplyUserName'");
    target.tvApplyUserName = finder.castView(view, R.id.tvApplyUserName, "field 'tvApplyUserName'");
    view = finder.findRequiredView(source, R.id.tvApplyTime, "field 'tvApplyTime'");
    target.tvApplyTime = finder.castView(view, R.id.tvApplyTime, "field 'tvApplyTime'");
    view = finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tvStatus, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.llAudit, "field 'llAudit'");
    target.llAudit = finder.castView(view, R.id.llAudit, "field 'llAudit'");
    view = finder.findRequiredView(source, R.id.tvAuditMessage, "field 'tvAuditMessage'");
    target.tvAuditMessage = finder.castView(view, R.id.tvAuditMessage, "field 'tvAuditMessage'");
    // The description names both the field and the method because this view is stored on the
    // target and also drives its click handler.
    view = finder.findRequiredView(source, R.id.tvPass, "field 'tvPass' and method 'onClick'");
    target.tvPass = finder.castView(view, R.id.tvPass, "field 'tvPass'");
    // ButterKnife's debouncing listener drops further clicks until the current one has been
    // dispatched, so a quick double tap cannot open two confirm dialogs at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three listeners call the same onClick, which tells the views apart by their id.
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvNotPass, "field 'tvNotPass' and method 'onClick'");
    target.tvNotPass = finder.castView(view, R.id.tvNotPass, "field 'tvNotPass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // llEdit is a LinearLayout yet is clickable here, so taps anywhere in that row reach onClick.
    view = finder.findRequiredView(source, R.id.llEdit, "field 'llEdit' and method 'onClick'");
    target.llEdit = finder.castView(view, R.id.llEdit, "field 'llEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llAuditMessage, "field 'llAuditMessage'");
    target.llAuditMessage = finder.castView(view, R.id.llAuditMessage, "field 'llAuditMessage'");
    view = finder.findRequiredView(source, R.id.tvUserCount, "field 'tvUserCount'");
    target.tvUserCount = finder.castView(view, R.id.tvUserCount, "field 'tvUserCount'");
    view = finder.findRequiredView(source, R.id.tfPlan, "field 'tfPlan'");
    target.tfPlan = finder.castView(view, R.id.tfPlan, "field 'tfPlan'");
    view = finder.findRequiredView(source, R.id.tvPlace, "field 'tvPlace'");
    target.tvPlace = finder.castView(view, R.id.tvPlace, "field 'tvPlace'");
    view = finder.findRequiredView(source, R.id.tvDevice, "field 'tvDevice'");
    target.tvDevice = finder.castView(view, R.id.tvDevice, "field 'tvDevice'");
    view = finder.findRequiredView(source, R.id.tvConvention, "field 'tvConvention'");
    target.tvConvention = finder.castView(view, R.id.tvConvention, "field 'tvConvention'");
    view = finder.findRequiredView(source, R.id.tvIsAudit, "field 'tvIsAudit'");
    target.tvIsAudit = finder.castView(view, R.id.tvIsAudit, "field 'tvIsAudit'");
    view = finder.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.tvStartTime, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime'");
    target.tvEndTime = finder.castView(view, R.id.tvEndTime, "field 'tvEndTime'");
  }

  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.tvTeacher = null;
    target.tvDescribe = null;
    target.tagFlow = null;
    target.tvApplyUserName = null;
    target.tvApplyTime = null;
    target.tvStatus = null;
    target.llAudit = null;
    target.tvAuditMessage = null;
    target.tvPass = null;
    target.tvNotPass = null;
    target.llEdit = null;
    target.llAuditMessage = null;
    target.tvUserCount = null;
    target.tfPlan = null;
    target.tvPlace = null;
    target.tvDevice = null;
    target.tvConvention = null;
    target.tvIsAudit = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
  }
}
