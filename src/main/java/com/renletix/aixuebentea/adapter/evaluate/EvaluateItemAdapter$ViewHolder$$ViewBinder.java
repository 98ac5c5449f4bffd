/*
 * Fills the five view fields of EvaluateItemAdapter.ViewHolder from a cell's view tree and clears
 * them on unbind. Each view is found by id, failing with the quoted field name when absent, and
 * cast to the field's declared type. The holder's defaultScoreBackground is not set here. The
 * holder's constructor reads it from tvScore after this binding has run.
 */
package com.renletix.aixuebentea.adapter.evaluate;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class EvaluateItemAdapter$ViewHolder$$ViewBinder<T extends EvaluateItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgIcon, "field 'imgIcon'");
    target.imgIcon = finder.castView(view, R.id.imgIcon, "field 'imgIcon'");
    view = finder.findRequiredView(source, R.id.tvScore, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tvScore, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.llOperate, "field 'llOperate'");
    target.llOperate = finder.castView(view, R.id.llOperate, "field 'llOperate'");
    view = finder.findRequiredView(source, R.id.imgOperate, "field 'imgOperate'");
    target.imgOperate = finder.castView(view, R.id.imgOperate, "field 'imgOperate'");
  }

  @Override public void unbind(T target) {
    target.imgIcon = null;
    target.tvScore = null;
    target.tvName = null;
    target.llOperate = null;
    target.imgOperate = null;
  }
}
