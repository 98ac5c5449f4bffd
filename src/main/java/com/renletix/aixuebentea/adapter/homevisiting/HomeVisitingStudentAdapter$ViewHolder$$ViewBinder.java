/*
 * Assigns the fourteen views of a home-visit student row to the fields of
 * HomeVisitingStudentAdapter.ViewHolder. bind resolves each id in the source with
 * findRequiredView, which fails with the quoted field name if the layout lacks that id, then casts
 * the result to TextView. unbind nulls the same fourteen fields. Ids and field names match one to
 * one, and both methods list the fields in declaration order.
 */
package com.renletix.aixuebentea.adapter.homevisiting;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class HomeVisitingStudentAdapter$ViewHolder$$ViewBinder<T extends HomeVisitingStudentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The first two lookups fill the student name and the home-visit name; the rest follow the
    // holder's order down to the two action links.
    view = (View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tvName, "field 'tvName'");
    view = (View) finder.findRequiredView(source, R.id.tvVisitingName, "field 'tvVisitingName'");
    target.tvVisitingName = (TextView) finder.castView(view, R.id.tvVisitingName, "field 'tvVisitingName'");
    view = (View) finder.findRequiredView(source, R.id.tvSchool, "field 'tvSchool'");
    target.tvSchool = (TextView) finder.castView(view, R.id.tvSchool, "field 'tvSchool'");
    view = (View) finder.findRequiredView(source, R.id.tvClassName, "field 'tvClassName'");
    target.tvClassName = (TextView) finder.castView(view, R.id.tvClassName, "field 'tvClassName'");
    view = (View) finder.findRequiredView(source, R.id.tvScore, "field 'tvScore'");
    target.tvScore = (TextView) finder.castView(view, R.id.tvScore, "field 'tvScore'");
    view = (View) finder.findRequiredView(source, R.id.tvRank, "field 'tvRank'");
    target.tvRank = (TextView) finder.castView(view, R.id.tvRank, "field 'tvRank'");
    view = (View) finder.findRequiredView(source, R.id.tvParent, "field 'tvParent'");
    target.tvParent = (TextView) finder.castView(view, R.id.tvParent, "field 'tvParent'");
    view = (View) finder.findRequiredView(source, R.id.tvParentNumber, "field 'tvParentNumber'");
    target.tvParentNumber = (TextView) finder.castView(view, R.id.tvParentNumber, "field 'tvParentNumber'");
    // This field is a required view like all the others, so a layout without tvTeacherPhoneNumber
    // fails here rather than later in getView.
    view = (View) finder.findRequiredView(source, R.id.tvTeacherPhoneNumber, "field 'tvTeacherPhoneNumber'");
    target.tvTeacherPhoneNumber = (TextView) finder.castView(view, R.id.tvTeacherPhoneNumber, "field 'tvTeacherPhoneNumber'");
    view = (View) finder.findRequiredView(source, R.id.tvVisitingCount, "field 'tvVisitingCount'");
    target.tvVisitingCount = (TextView) finder.castView(view, R.id.tvVisitingCount, "field 'tvVisitingCount'");
    view = (View) finder.findRequiredView(source, R.id.tvIsSign, "field 'tvIsSign'");
    target.tvIsSign = (TextView) finder.castView(view, R.id.tvIsSign, "field 'tvIsSign'");
    view = (View) finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = (TextView) finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    // tvRecord and tvAddRecord are the clickable links, and the adapter attaches listeners to them
    // after this binding, so both must exist in the layout.
    view = (View) finder.findRequiredView(source, R.id.tvRecord, "field 'tvRecord'");
    target.tvRecord = (TextView) finder.castView(view, R.id.tvRecord, "field 'tvRecord'");
    view = (View) finder.findRequiredView(source, R.id.tvAddRecord, "field 'tvAddRecord'");
    target.tvAddRecord = (TextView) finder.castView(view, R.id.tvAddRecord, "field 'tvAddRecord'");
  }

  /**
   * Nulls every field bound above, so after unbind the holder must not be read until it is bound
   * again.
   */
  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.tvVisitingName = null;
    target.tvSchool = null;
    target.tvClassName = null;
    target.tvScore = null;
    target.tvRank = null;
    target.tvParent = null;
    target.tvParentNumber = null;
    target.tvTeacherPhoneNumber = null;
    target.tvVisitingCount = null;
    target.tvIsSign = null;
    target.tvAddress = null;
    target.tvRecord = null;
    target.tvAddRecord = null;
  }
}
