/*
 * Fills a GroupScoreDetailAdapter.ViewHolder's three TextView fields from a row view by resource
 * id, and clears them again on unbind.
 */
package com.renletix.aixuebentea.adapter.subgroupevaluate;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class GroupScoreDetailAdapter$ViewHolder$$ViewBinder<T extends GroupScoreDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * For each field, findRequiredView finds the view under source by id and fails with the quoted
   * field name if it is absent, then castView assigns it as a TextView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvScore, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tvScore, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
  }

  /**
   * Nulls every bound field so the holder stops referencing the row's views.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvScore = null;
    target.tvDate = null;
  }
}
