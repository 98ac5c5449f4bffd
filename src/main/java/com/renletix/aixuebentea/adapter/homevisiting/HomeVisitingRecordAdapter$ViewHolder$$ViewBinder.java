/*
 * Connects the nine text views of a home-visit record row to the fields of
 * HomeVisitingRecordAdapter.ViewHolder. bind finds each view by id in the source, failing through
 * findRequiredView when one is absent, and casts it to TextView before assigning it. unbind nulls
 * all nine fields. Each id matches its field name, and the order follows the holder's field
 * declarations.
 */
package com.renletix.aixuebentea.adapter.homevisiting;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class HomeVisitingRecordAdapter$ViewHolder$$ViewBinder<T extends HomeVisitingRecordAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair looks up a required view and then casts it, and the quoted string names the field
    // in any failure message.
    view = (View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tvName, "field 'tvName'");
    view = (View) finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = (TextView) finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    view = (View) finder.findRequiredView(source, R.id.tvSchool, "field 'tvSchool'");
    target.tvSchool = (TextView) finder.castView(view, R.id.tvSchool, "field 'tvSchool'");
    view = (View) finder.findRequiredView(source, R.id.tvClassName, "field 'tvClassName'");
    target.tvClassName = (TextView) finder.castView(view, R.id.tvClassName, "field 'tvClassName'");
    view = (View) finder.findRequiredView(source, R.id.tvVisitingTeacher, "field 'tvVisitingTeacher'");
    target.tvVisitingTeacher = (TextView) finder.castView(view, R.id.tvVisitingTeacher, "field 'tvVisitingTeacher'");
    view = (View) finder.findRequiredView(source, R.id.tvVisitingTime, "field 'tvVisitingTime'");
    target.tvVisitingTime = (TextView) finder.castView(view, R.id.tvVisitingTime, "field 'tvVisitingTime'");
    view = (View) finder.findRequiredView(source, R.id.tvIsSign, "field 'tvIsSign'");
    target.tvIsSign = (TextView) finder.castView(view, R.id.tvIsSign, "field 'tvIsSign'");
    // tvEditRecord and tvPartner are required here even though the adapter may hide them, so the
    // layout must still contain both ids.
    view = (View) finder.findRequiredView(source, R.id.tvEditRecord, "field 'tvEditRecord'");
    target.tvEditRecord = (TextView) finder.castView(view, R.id.tvEditRecord, "field 'tvEditRecord'");
    view = (View) finder.findRequiredView(source, R.id.tvPartner, "field 'tvPartner'");
    target.tvPartner = (TextView) finder.castView(view, R.id.tvPartner, "field 'tvPartner'");
  }

  /**
   * Clearing the fields releases the row views held by the holder, so the holder must be bound
   * again before any further use.
   */
  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.tvNumber = null;
    target.tvSchool = null;
    target.tvClassName = null;
    target.tvVisitingTeacher = null;
    target.tvVisitingTime = null;
    target.tvIsSign = null;
    target.tvEditRecord = null;
    target.tvPartner = null;
  }
}
