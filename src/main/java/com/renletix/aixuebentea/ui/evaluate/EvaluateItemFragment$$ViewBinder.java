/*
 * Looks up the grid view and the stateful layout by id in the source and stores them in the
 * fragment's fields, failing through the finder if either is missing. Unbind sets both fields back
 * to null.
 */
package com.renletix.aixuebentea.ui.evaluate;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class EvaluateItemFragment$$ViewBinder<T extends EvaluateItemFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.gridView = (GridView) finder.castView((View) finder.findRequiredView(source, R.id.gridView, "field 'gridView'"), R.id.gridView, "field 'gridView'");
    target.mLlStateful = (StatefulLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");
  }

  @Override
  public void unbind(T target) {
    // After this runs, the fragment's null check on mLlStateful keeps late network responses from
    // touching the cleared view.
    target.gridView = null;
    target.mLlStateful = null;
  }
}
