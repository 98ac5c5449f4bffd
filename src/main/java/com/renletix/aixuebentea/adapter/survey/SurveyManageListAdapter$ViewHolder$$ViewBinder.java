/*
 * Binds the SurveyManageListAdapter.ViewHolder fields, six TextViews and the ivMore ImageView, to
 * views in a managed-survey row by resource id, and clears them on unbind.
 */
package com.renletix.aixuebentea.adapter.survey;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class SurveyManageListAdapter$ViewHolder$$ViewBinder<T extends SurveyManageListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * For each field, findRequiredView fails with the quoted field name if the id is absent from
   * source. castView then assigns the view as the field's declared type, so ivMore must be an
   * ImageView and the rest TextViews.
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
    view = finder.findRequiredView(source, R.id.tvClass, "field 'tvClass'");
    target.tvClass = finder.castView(view, R.id.tvClass, "field 'tvClass'");
    view = finder.findRequiredView(source, R.id.ivMore, "field 'ivMore'");
    target.ivMore = finder.castView(view, R.id.ivMore, "field 'ivMore'");
  }

  /**
   * Nulls all seven fields so the holder releases the row's views.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvAnonymous = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvDetail = null;
    target.tvClass = null;
    target.ivMore = null;
  }
}
