/*
 * Binds the eight views of one score-rank list row to the matching fields of a
 * PaperScoreRankListAdapter.ViewHolder, and releases them again. bind looks up each view by its id
 * in the row, casts it to the field's type and assigns it. unbind sets the same fields back to
 * null, so the holder no longer references the row's views.
 */
package com.renletix.aixuebentea.adapter.paper;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.renletix.aixuebentea.R;

public class PaperScoreRankListAdapter$ViewHolder$$ViewBinder<T extends PaperScoreRankListAdapter.ViewHolder> implements ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the field if the row lacks any of these ids, so
   * every id here must exist in the inflated layout.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgUser, "field 'imgUser'");
    target.imgUser = finder.castView(view, R.id.imgUser, "field 'imgUser'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvDetail, "field 'tvDetail'");
    target.tvDetail = finder.castView(view, R.id.tvDetail, "field 'tvDetail'");
    view = finder.findRequiredView(source, R.id.tvScore, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tvScore, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.llEvaluate, "field 'llEvaluate'");
    target.llEvaluate = finder.castView(view, R.id.llEvaluate, "field 'llEvaluate'");
    view = finder.findRequiredView(source, R.id.tvEvaluate, "field 'tvEvaluate'");
    target.tvEvaluate = finder.castView(view, R.id.tvEvaluate, "field 'tvEvaluate'");
    view = finder.findRequiredView(source, R.id.tvEvaluateDetail, "field 'tvEvaluateDetail'");
    target.tvEvaluateDetail = finder.castView(view, R.id.tvEvaluateDetail, "field 'tvEvaluateDetail'");
    view = finder.findRequiredView(source, R.id.imgChoose, "field 'imgChoose'");
    target.imgChoose = finder.castView(view, R.id.imgChoose, "field 'imgChoose'");
  }

  /**
   * Must clear the same fields that bind assigns; a field added to bind needs a matching null
   * here.
   */
  @Override public void unbind(T target) {
    target.imgUser = null;
    target.tvName = null;
    target.tvDetail = null;
    target.tvScore = null;
    target.llEvaluate = null;
    target.tvEvaluate = null;
    target.tvEvaluateDetail = null;
    target.imgChoose = null;
  }
}
