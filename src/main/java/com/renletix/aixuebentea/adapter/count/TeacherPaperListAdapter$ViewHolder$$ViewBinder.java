/*
 * Connects the eight TextView fields of a TeacherPaperListAdapter.ViewHolder to their views in a
 * paper row, and nulls them again in unbind so the holder no longer references those views.
 * ButterKnife.bind, called from the holder's constructor, runs bind with the row as source.
 */
package com.renletix.aixuebentea.adapter.count;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class TeacherPaperListAdapter$ViewHolder$$ViewBinder<T extends TeacherPaperListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call throws when its id is missing from the row and puts the quoted
    // field name in the message; castView then checks that the view is a TextView.
    view = finder.findRequiredView(source, R.id.tvHide, "field 'tvHide'");
    target.tvHide = finder.castView(view, R.id.tvHide, "field 'tvHide'");
    view = finder.findRequiredView(source, R.id.tvSubjectName, "field 'tvSubjectName'");
    target.tvSubjectName = finder.castView(view, R.id.tvSubjectName, "field 'tvSubjectName'");
    view = finder.findRequiredView(source, R.id.paperName, "field 'paperName'");
    target.paperName = finder.castView(view, R.id.paperName, "field 'paperName'");
    view = finder.findRequiredView(source, R.id.paperQuestion, "field 'paperQuestion'");
    target.paperQuestion = finder.castView(view, R.id.paperQuestion, "field 'paperQuestion'");
    view = finder.findRequiredView(source, R.id.endTime, "field 'endTime'");
    target.endTime = finder.castView(view, R.id.endTime, "field 'endTime'");
    view = finder.findRequiredView(source, R.id.groupUser, "field 'groupUser'");
    target.groupUser = finder.castView(view, R.id.groupUser, "field 'groupUser'");
    view = finder.findRequiredView(source, R.id.tvMarkCount, "field 'tvMarkCount'");
    target.tvMarkCount = finder.castView(view, R.id.tvMarkCount, "field 'tvMarkCount'");
    view = finder.findRequiredView(source, R.id.tvUnFinishCount, "field 'tvUnFinishCount'");
    target.tvUnFinishCount = finder.castView(view, R.id.tvUnFinishCount, "field 'tvUnFinishCount'");
  }

  /**
   * After this, any setText through the holder throws NullPointerException until bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.tvHide = null;
    target.tvSubjectName = null;
    target.paperName = null;
    target.paperQuestion = null;
    target.endTime = null;
    target.groupUser = null;
    target.tvMarkCount = null;
    target.tvUnFinishCount = null;
  }
}
