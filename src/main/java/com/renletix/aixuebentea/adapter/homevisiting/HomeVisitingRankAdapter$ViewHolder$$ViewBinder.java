/*
 * Wires the four row views of a rank list item into the fields of
 * HomeVisitingRankAdapter.ViewHolder. bind looks up each view by id in the source and casts it
 * into the holder field, and unbind clears those fields again. The holder's constructor reaches
 * this class through ButterKnife.bind, which finds it by its class name.
 */
package com.renletix.aixuebentea.adapter.homevisiting;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class HomeVisitingRankAdapter$ViewHolder$$ViewBinder<T extends HomeVisitingRankAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The imgPhoto id fills the field named imgUser, so here the id and the field name differ.
    // findRequiredView fails with the quoted field description if the layout lacks the id.
    view = (View) finder.findRequiredView(source, R.id.imgPhoto, "field 'imgUser'");
    target.imgUser = (RadiusImageView) finder.castView(view, R.id.imgPhoto, "field 'imgUser'");
    view = (View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tvName, "field 'tvName'");
    view = (View) finder.findRequiredView(source, R.id.tvCode, "field 'tvCode'");
    target.tvCode = (TextView) finder.castView(view, R.id.tvCode, "field 'tvCode'");
    view = (View) finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
    target.tvCount = (TextView) finder.castView(view, R.id.tvCount, "field 'tvCount'");
  }

  /**
   * Sets every bound field back to null so the holder no longer keeps references to the row's
   * views.
   */
  @Override
  public void unbind(T target) {
    target.imgUser = null;
    target.tvName = null;
    target.tvCode = null;
    target.tvCount = null;
  }
}
