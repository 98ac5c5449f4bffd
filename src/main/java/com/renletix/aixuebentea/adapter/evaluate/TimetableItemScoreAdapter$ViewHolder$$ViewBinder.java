/*
 * Connects the score row holder to its layout. bind finds the required tvScore, tvName and etScore
 * views by id in the source and casts each into the matching field, and unbind sets all three back
 * to null.
 */
package com.renletix.aixuebentea.adapter.evaluate;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class TimetableItemScoreAdapter$ViewHolder$$ViewBinder<T extends TimetableItemScoreAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field description passed along lets a missing id be reported by field name.
    view = finder.findRequiredView(source, R.id.tvScore, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tvScore, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.etScore, "field 'etScore'");
    target.etScore = finder.castView(view, R.id.etScore, "field 'etScore'");
  }

  @Override public void unbind(T target) {
    target.tvScore = null;
    target.tvName = null;
    // Clearing the fields stops the holder keeping the row's views after unbinding.
    target.etScore = null;
  }
}
