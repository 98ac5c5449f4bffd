/*
 * Attaches the user name, score and score-mark text views of a teacher duty row to the holder's
 * fields by id, casting each found view to its field's type. unbind sets all three fields back to
 * null so the holder drops its view references.
 */
package com.renletix.aixuebentea.adapter.evaluate;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class TeacherDutyListAdapter$ViewHolder$$ViewBinder<T extends TeacherDutyListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tvScore, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tvScore, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.tvScoreMark, "field 'tvScoreMark'");
    target.tvScoreMark = finder.castView(view, R.id.tvScoreMark, "field 'tvScoreMark'");
  }

  /**
   * Clears the same three fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.tvUserName = null;
    target.tvScore = null;
    target.tvScoreMark = null;
  }
}
