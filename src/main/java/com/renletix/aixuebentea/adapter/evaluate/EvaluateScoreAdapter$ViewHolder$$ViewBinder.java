/*
 * Binds the single score text view of an EvaluateScoreAdapter holder via ButterKnife, finding and
 * casting it by id on bind and clearing the field on unbind.
 */
package com.renletix.aixuebentea.adapter.evaluate;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class EvaluateScoreAdapter$ViewHolder$$ViewBinder<T extends EvaluateScoreAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvScore, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tvScore, "field 'tvScore'");
  }

  @Override public void unbind(T target) {
    target.tvScore = null;
  }
}
