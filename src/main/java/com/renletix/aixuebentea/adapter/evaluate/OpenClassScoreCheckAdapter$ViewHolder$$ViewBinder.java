/*
 * Binds the name text and the yes and no choices of an OpenClassScoreCheckAdapter row holder, and
 * clears them in unbind.
 */
package com.renletix.aixuebentea.adapter.evaluate;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class OpenClassScoreCheckAdapter$ViewHolder$$ViewBinder<T extends OpenClassScoreCheckAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required id is looked up under source and cast to TextView; a missing id fails with an
   * error naming the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvYes, "field 'tvYes'");
    target.tvYes = finder.castView(view, R.id.tvYes, "field 'tvYes'");
    view = finder.findRequiredView(source, R.id.tvNo, "field 'tvNo'");
    target.tvNo = finder.castView(view, R.id.tvNo, "field 'tvNo'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvYes = null;
    target.tvNo = null;
  }
}
