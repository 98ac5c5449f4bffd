/*
 * Binds the name, end time, subject and score message views of a paper row holder by id from the
 * source, and clears all four fields on unbind.
 */
package com.renletix.aixuebentea.adapter.count;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class StudentPaperListAdapter$ViewHolder$$ViewBinder<T extends StudentPaperListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes the lookup throw, so the paper row layout must define all four; the
    // quoted string only names the field in that error.
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.endTime, "field 'endTime'");
    target.endTime = finder.castView(view, R.id.endTime, "field 'endTime'");
    view = finder.findRequiredView(source, R.id.tvSubjectName, "field 'tvSubjectName'");
    target.tvSubjectName = finder.castView(view, R.id.tvSubjectName, "field 'tvSubjectName'");
    view = finder.findRequiredView(source, R.id.tvScoreMessage, "field 'tvScoreMessage'");
    target.tvScoreMessage = finder.castView(view, R.id.tvScoreMessage, "field 'tvScoreMessage'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.endTime = null;
    target.tvSubjectName = null;
    target.tvScoreMessage = null;
  }
}
