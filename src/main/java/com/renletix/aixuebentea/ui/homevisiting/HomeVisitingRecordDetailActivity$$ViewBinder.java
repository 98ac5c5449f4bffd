/*
 * Copies the seventeen views of the detail layout into the activity's fields, and clears them
 * again. bind looks up each id with findRequiredView, which fails with an error naming the field
 * if the view is absent. It then casts the view to the type of the field it is stored in. unbind
 * sets the same seventeen fields back to null, so the activity no longer holds those views after
 * unbinding.
 */
package com.renletix.aixuebentea.ui.homevisiting;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

/**
 * T is the detail activity or a subclass of it, so the binder can write that activity's
 * package-private view fields directly.
 */
public class HomeVisitingRecordDetailActivity$$ViewBinder<T extends HomeVisitingRecordDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is cast and stored straight away.
    View view;
    // The quoted text is used only in the error message when the id is missing or the cast fails,
    // so it should name the field being set.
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
    view = finder.findRequiredView(source, R.id.tvSign, "field 'tvSign'");
    target.tvSign = finder.castView(view, R.id.tvSign, "field 'tvSign'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    // castView infers its return type from the field, so llQuestion becomes a LinearLayout and
    // tfFile a TagFlowLayout without an explicit cast.
    view = finder.findRequiredView(source, R.id.llQuestion, "field 'llQuestion'");
    target.llQuestion = finder.castView(view, R.id.llQuestion, "field 'llQuestion'");
    view = finder.findRequiredView(source, R.id.tfFile, "field 'tfFile'");
    target.tfFile = finder.castView(view, R.id.tfFile, "field 'tfFile'");
    view = finder.findRequiredView(source, R.id.tvDescribe, "field 'tvDescribe'");
    target.tvDescribe = finder.castView(view, R.id.tvDescribe, "field 'tvDescribe'");
    view = finder.findRequiredView(source, R.id.tvPartner, "field 'tvPartner'");
    target.tvPartner = finder.castView(view, R.id.tvPartner, "field 'tvPartner'");
  }

  @Override
  public void unbind(T target) {
    // Each field bound above is nulled here, so a view added to bind also needs a matching line in
    // unbind.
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
    target.tvSign = null;
    target.tvTime = null;
    target.llQuestion = null;
    target.tfFile = null;
    target.tvDescribe = null;
    target.tvPartner = null;
  }
}
