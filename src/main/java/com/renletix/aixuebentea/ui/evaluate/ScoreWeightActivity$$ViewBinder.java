/*
 * Binds the tvWeightScore text view of a ScoreWeightActivity from its layout and sets it back to
 * null on unbind; findRequiredView throws if the view id is not found.
 */
package com.renletix.aixuebentea.ui.evaluate;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class ScoreWeightActivity$$ViewBinder<T extends ScoreWeightActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    target.tvWeightScore = finder.castView(finder.findRequiredView(source, R.id.tvWeightScore, "field 'tvWeightScore'"), R.id.tvWeightScore, "field 'tvWeightScore'");
  }

  @Override
  public void unbind(T target) {
    target.tvWeightScore = null;
  }
}
