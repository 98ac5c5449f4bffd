/*
 * Connects NewsDetailFragment's four view fields to views in its layout and clears them again.
 * bind looks up each id in source through the finder and casts the view to the field's type.
 * unbind nulls the same fields so the fragment keeps no view references after its view is gone.
 */
package com.renletix.aixuebentea.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class NewsDetailFragment$$ViewBinder<T extends com.renletix.aixuebentea.ui.fragment.NewsDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field in its message, if the id is absent, so
    // every id bound here must exist in the layout.
    view = finder.findRequiredView(source, R.id.lvCategory, "field 'lvCategory'");
    target.lvCategory = finder.castView(view, R.id.lvCategory, "field 'lvCategory'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
    target.mLlStateful = finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
  }

  @Override
  public void unbind(T target) {
    target.lvCategory = null;
    target.listview = null;
    target.refreshLayout = null;
    target.mLlStateful = null;
  }
}
