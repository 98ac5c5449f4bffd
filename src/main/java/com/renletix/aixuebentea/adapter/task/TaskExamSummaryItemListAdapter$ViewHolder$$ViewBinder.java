/*
 * Fills the three text views of TaskExamSummaryItemListAdapter.ViewHolder: tvRight, tvErrorRate
 * and tvDetail. bind looks up each id as a required view in the source and casts it into its
 * field, and unbind nulls the same three fields so the holder no longer refers to the views.
 */
package com.renletix.aixuebentea.adapter.task;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class TaskExamSummaryItemListAdapter$ViewHolder$$ViewBinder<T extends TaskExamSummaryItemListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvRight, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tvRight, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.tvErrorRate, "field 'tvErrorRate'");
    target.tvErrorRate = finder.castView(view, R.id.tvErrorRate, "field 'tvErrorRate'");
    view = finder.findRequiredView(source, R.id.tvDetail, "field 'tvDetail'");
    target.tvDetail = finder.castView(view, R.id.tvDetail, "field 'tvDetail'");
  }

  @Override public void unbind(T target) {
    target.tvRight = null;
    target.tvErrorRate = null;
    target.tvDetail = null;
  }
}
