/*
 * Connects AssociationEditActivity's annotated fields and click handler to the views of its
 * inflated layout. bind looks up each id through the ButterKnife Finder, casts the view to the
 * field's type and stores it on the target. It then attaches a debouncing listener to the five
 * clickable views, and every one of them forwards to the same target.onClick, which tells them
 * apart by view id. unbind later clears the stored field references.
 */
package com.renletix.aixuebentea.ui.association;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

/**
 * Generic over the activity type so bind and unbind can write the activity's package-private
 * fields directly, since both classes share a package.
 */
public class AssociationEditActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.association.AssociationEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is missing from the layout, and
    // the quoted text names the field in that failure message.
    view = finder.findRequiredView(source, R.id.etName, "field 'etName'");
    target.etName = finder.castView(view, R.id.etName, "field 'etName'");
    view = finder.findRequiredView(source, R.id.etUserCount, "field 'etUserCount'");
    target.etUserCount = finder.castView(view, R.id.etUserCount, "field 'etUserCount'");
    view = finder.findRequiredView(source, R.id.etDescribe, "field 'etDescribe'");
    target.etDescribe = finder.castView(view, R.id.etDescribe, "field 'etDescribe'");
    view = finder.findRequiredView(source, R.id.tagFlow, "field 'tagFlow'");
    target.tagFlow = finder.castView(view, R.id.tagFlow, "field 'tagFlow'");
    view = finder.findRequiredView(source, R.id.etPlace, "field 'etPlace'");
    target.etPlace = finder.castView(view, R.id.etPlace, "field 'etPlace'");
    view = finder.findRequiredView(source, R.id.tfPlan, "field 'tfPlan'");
    target.tfPlan = finder.castView(view, R.id.tfPlan, "field 'tfPlan'");
    view = finder.findRequiredView(source, R.id.etDevice, "field 'etDevice'");
    target.etDevice = finder.castView(view, R.id.etDevice, "field 'etDevice'");
    view = finder.findRequiredView(source, R.id.etConvention, "field 'etConvention'");
    target.etConvention = finder.castView(view, R.id.etConvention, "field 'etConvention'");
    // This view is both stored in a field and clickable, so the description names the field and
    // the method, and the same view variable then receives the listener.
    view = finder.findRequiredView(source, R.id.stvStartTime, "field 'stvStartTime' and method 'onClick'");
    target.stvStartTime = finder.castView(view, R.id.stvStartTime, "field 'stvStartTime'");
    // DebouncingOnClickListener drops clicks that arrive right after one it has handled, so a
    // quick double tap opens one date dialog rather than two.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.stvEndTime, "field 'stvEndTime' and method 'onClick'");
    target.stvEndTime = finder.castView(view, R.id.stvEndTime, "field 'stvEndTime'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.stvIsAudit, "field 'stvIsAudit'");
    target.stvIsAudit = finder.castView(view, R.id.stvIsAudit, "field 'stvIsAudit'");
    view = finder.findRequiredView(source, R.id.tvTipStartTime, "field 'tvTipStartTime'");
    target.tvTipStartTime = finder.castView(view, R.id.tvTipStartTime, "field 'tvTipStartTime'");
    view = finder.findRequiredView(source, R.id.tvTipEndTime, "field 'tvTipEndTime'");
    target.tvTipEndTime = finder.castView(view, R.id.tvTipEndTime, "field 'tvTipEndTime'");
    // The two upload links and the save button are bound for clicks only and have no field on the
    // activity.
    view = finder.findRequiredView(source, R.id.tvUpload, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvUploadPlan, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llSave, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls each of the thirteen fields that bind set, so the activity stops holding its views; the
   * listeners installed on those views are left in place.
   */
  @Override public void unbind(T target) {
    target.etName = null;
    target.etUserCount = null;
    target.etDescribe = null;
    target.tagFlow = null;
    target.etPlace = null;
    target.tfPlan = null;
    target.etDevice = null;
    target.etConvention = null;
    target.stvStartTime = null;
    target.stvEndTime = null;
    target.stvIsAudit = null;
    target.tvTipStartTime = null;
    target.tvTipEndTime = null;
  }
}
