/*
 * Connects the record screen's layout to its activity using Butter Knife. bind finds each required
 * view by id, casts it to the field's declared type and stores it on the target. It then attaches
 * click listeners to four controls, and each listener forwards to the target's single onClick,
 * which tells them apart by view id. unbind clears the seventeen stored field references so the
 * target no longer points at the views; the click listeners set in bind are not removed there.
 */
package com.renletix.aixuebentea.ui.homevisiting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

/**
 * The type parameter lets one binder fill the package-visible fields of the activity or of any
 * subclass of it.
 */
public class HomeVisitingRecordActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.homevisiting.HomeVisitingRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each value is consumed by the cast or listener
    // call right after it.
    View view;
    // findRequiredView fails with an error naming the described field when the id is not found in
    // source, so a layout missing any of these views stops binding at the first gap.
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvSchoolName, "field 'tvSchoolName'");
    target.tvSchoolName = finder.castView(view, R.id.tvSchoolName, "field 'tvSchoolName'");
    view = finder.findRequiredView(source, R.id.tvClassName, "field 'tvClassName'");
    target.tvClassName = finder.castView(view, R.id.tvClassName, "field 'tvClassName'");
    view = finder.findRequiredView(source, R.id.tvScore, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tvScore, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.tvRank, "field 'tvRank'");
    target.tvRank = finder.castView(view, R.id.tvRank, "field 'tvRank'");
    view = finder.findRequiredView(source, R.id.edAddress1, "field 'edAddress1'");
    target.edAddress1 = finder.castView(view, R.id.edAddress1, "field 'edAddress1'");
    view = finder.findRequiredView(source, R.id.edAddress2, "field 'edAddress2'");
    target.edAddress2 = finder.castView(view, R.id.edAddress2, "field 'edAddress2'");
    view = finder.findRequiredView(source, R.id.edTeacherPhoneNumber, "field 'edTeacherPhoneNumber'");
    target.edTeacherPhoneNumber = finder.castView(view, R.id.edTeacherPhoneNumber, "field 'edTeacherPhoneNumber'");
    view = finder.findRequiredView(source, R.id.edParentName, "field 'edParentName'");
    target.edParentName = finder.castView(view, R.id.edParentName, "field 'edParentName'");
    view = finder.findRequiredView(source, R.id.edParentNumber, "field 'edParentNumber'");
    target.edParentNumber = finder.castView(view, R.id.edParentNumber, "field 'edParentNumber'");
    view = finder.findRequiredView(source, R.id.edRelation, "field 'edRelation'");
    target.edRelation = finder.castView(view, R.id.edRelation, "field 'edRelation'");
    view = finder.findRequiredView(source, R.id.swSign, "field 'swSign'");
    target.swSign = finder.castView(view, R.id.swSign, "field 'swSign'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.llQuestion, "field 'llQuestion'");
    target.llQuestion = finder.castView(view, R.id.llQuestion, "field 'llQuestion'");
    view = finder.findRequiredView(source, R.id.tfFile, "field 'tfFile'");
    target.tfFile = finder.castView(view, R.id.tfFile, "field 'tfFile'");
    view = finder.findRequiredView(source, R.id.edDescribe, "field 'edDescribe'");
    target.edDescribe = finder.castView(view, R.id.edDescribe, "field 'edDescribe'");
    view = finder.findRequiredView(source, R.id.tvPartner, "field 'tvPartner'");
    target.tvPartner = finder.castView(view, R.id.tvPartner, "field 'tvPartner'");
    // The description names the method rather than a field because this view is only needed to
    // attach a listener; no reference to it is kept on the target.
    view = finder.findRequiredView(source, R.id.llAddFile, "method 'onClick'");
    // DebouncingOnClickListener ignores a click that arrives right after another one, so a quick
    // double tap on a control does not run its action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgTime, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llAddPartner, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvSave leads to save, the only path here that sends the record to the server.
    view = finder.findRequiredView(source, R.id.tvSave, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only field references are cleared; the views keep their click listeners, which still
    // reference the target until the views themselves are released.
    target.tvName = null;
    target.tvSchoolName = null;
    target.tvClassName = null;
    target.tvScore = null;
    target.tvRank = null;
    target.edAddress1 = null;
    target.edAddress2 = null;
    target.edTeacherPhoneNumber = null;
    target.edParentName = null;
    target.edParentNumber = null;
    target.edRelation = null;
    target.swSign = null;
    target.tvTime = null;
    target.llQuestion = null;
    target.tfFile = null;
    target.edDescribe = null;
    target.tvPartner = null;
  }
}
