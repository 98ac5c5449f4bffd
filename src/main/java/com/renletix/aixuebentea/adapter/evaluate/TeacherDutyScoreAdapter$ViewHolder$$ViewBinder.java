/*
 * Binds the name label and the score input of a teacher duty scoring row to the holder's fields by
 * id, casting each to its declared type. unbind resets both fields to null.
 */
package com.renletix.aixuebentea.adapter.evaluate;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class TeacherDutyScoreAdapter$ViewHolder$$ViewBinder<T extends TeacherDutyScoreAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each cast follows the field's declared type, so the etScore view must be an EditText.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.etScore, "field 'etScore'");
    target.etScore = finder.castView(view, R.id.etScore, "field 'etScore'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.etScore = null;
  }
}
