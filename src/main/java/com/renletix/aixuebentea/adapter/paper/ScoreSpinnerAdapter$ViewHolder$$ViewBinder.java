/*
 * Finds the required tvNumber view of a score option row by id, casts it to TextView and stores it
 * on ScoreSpinnerAdapter.ViewHolder. unbind clears it again.
 */
package com.renletix.aixuebentea.adapter.paper;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class ScoreSpinnerAdapter$ViewHolder$$ViewBinder<T extends ScoreSpinnerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
  }

  @Override public void unbind(T target) {
    target.tvNumber = null;
  }
}
