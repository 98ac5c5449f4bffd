/*
 * Binds the five text views of a LeaveCountListAdapter row holder by id and clears them on unbind.
 * Each view is looked up as required and cast to TextView, and the quoted field name only labels
 * the error raised if a view is missing or of the wrong type.
 */
package com.renletix.aixuebentea.adapter.oa;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class LeaveCountListAdapter$ViewHolder$$ViewBinder<T extends LeaveCountListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvSubjectName, "field 'tvSubjectName'");
    target.tvSubjectName = finder.castView(view, R.id.tvSubjectName, "field 'tvSubjectName'");
    view = finder.findRequiredView(source, R.id.tvGradeName, "field 'tvGradeName'");
    target.tvGradeName = finder.castView(view, R.id.tvGradeName, "field 'tvGradeName'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tvLeaveCount, "field 'tvLeaveCount'");
    target.tvLeaveCount = finder.castView(view, R.id.tvLeaveCount, "field 'tvLeaveCount'");
    view = finder.findRequiredView(source, R.id.tvLeaveTime, "field 'tvLeaveTime'");
    target.tvLeaveTime = finder.castView(view, R.id.tvLeaveTime, "field 'tvLeaveTime'");
  }

  /**
   * Nulls exactly the fields bind assigns, so the holder no longer references the row's views.
   */
  @Override public void unbind(T target) {
    target.tvSubjectName = null;
    target.tvGradeName = null;
    target.tvUserName = null;
    target.tvLeaveCount = null;
    target.tvLeaveTime = null;
  }
}
