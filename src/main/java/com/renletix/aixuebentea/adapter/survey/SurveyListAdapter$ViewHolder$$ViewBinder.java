/*
 * Binds the six TextView fields of SurveyListAdapter.ViewHolder to views in a survey row, looking
 * each one up by resource id, and nulls them on unbind.
 */
package com.renletix.aixuebentea.adapter.survey;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class SurveyListAdapter$ViewHolder$$ViewBinder<T extends SurveyListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout lacking any of these ids fails with the quoted
   * field name rather than leaving a null field; castView then assigns the view as a TextView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvAnonymous, "field 'tvAnonymous'");
    target.tvAnonymous = finder.castView(view, R.id.tvAnonymous, "field 'tvAnonymous'");
    view = finder.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.tvStartTime, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime'");
    target.tvEndTime = finder.castView(view, R.id.tvEndTime, "field 'tvEndTime'");
    view = finder.findRequiredView(source, R.id.tvDetail, "field 'tvDetail'");
    target.tvDetail = finder.castView(view, R.id.tvDetail, "field 'tvDetail'");
    view = finder.findRequiredView(source, R.id.tvShow, "field 'tvShow'");
    target.tvShow = finder.castView(view, R.id.tvShow, "field 'tvShow'");
  }

  /**
   * Drops all six references so the holder stops pointing at the row's views.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvAnonymous = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvDetail = null;
    target.tvShow = null;
  }
}
