/*
 * Binds the name and the three score TextViews of a SchoolClassEvaluateListAdapter row holder to
 * the row's views, and clears them again. bind is reached through ButterKnife.bind in the holder
 * constructor.
 */
package com.renletix.aixuebentea.adapter.evaluate;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class SchoolClassEvaluateListAdapter$ViewHolder$$ViewBinder<T extends SchoolClassEvaluateListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field name when an id is missing from the layout, and
   * castView turns each view into the TextView field type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvPositiveScore, "field 'tvPositiveScore'");
    target.tvPositiveScore = finder.castView(view, R.id.tvPositiveScore, "field 'tvPositiveScore'");
    view = finder.findRequiredView(source, R.id.tvNegativeScore, "field 'tvNegativeScore'");
    target.tvNegativeScore = finder.castView(view, R.id.tvNegativeScore, "field 'tvNegativeScore'");
    view = finder.findRequiredView(source, R.id.tvNotScore, "field 'tvNotScore'");
    target.tvNotScore = finder.castView(view, R.id.tvNotScore, "field 'tvNotScore'");
  }

  /**
   * Releases the four view references and leaves the views themselves untouched.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvPositiveScore = null;
    target.tvNegativeScore = null;
    target.tvNotScore = null;
  }
}
