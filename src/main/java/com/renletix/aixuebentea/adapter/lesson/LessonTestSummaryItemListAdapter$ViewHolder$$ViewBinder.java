/*
 * Looks up the three TextViews of a summary row by id and assigns them to the
 * LessonTestSummaryItemListAdapter.ViewHolder fields; unbind sets all three back to null.
 */
package com.renletix.aixuebentea.adapter.lesson;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class LessonTestSummaryItemListAdapter$ViewHolder$$ViewBinder<T extends LessonTestSummaryItemListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup is labelled with its field name for the finder's error message, and
    // castView gives the field its TextView type.
    view = (View) finder.findRequiredView(source, R.id.tvRight, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tvRight, "field 'tvRight'");
    view = (View) finder.findRequiredView(source, R.id.tvErrorRate, "field 'tvErrorRate'");
    target.tvErrorRate = finder.castView(view, R.id.tvErrorRate, "field 'tvErrorRate'");
    view = (View) finder.findRequiredView(source, R.id.tvDetail, "field 'tvDetail'");
    target.tvDetail = finder.castView(view, R.id.tvDetail, "field 'tvDetail'");
  }

  @Override public void unbind(T target) {
    target.tvRight = null;
    target.tvErrorRate = null;
    target.tvDetail = null;
  }
}
