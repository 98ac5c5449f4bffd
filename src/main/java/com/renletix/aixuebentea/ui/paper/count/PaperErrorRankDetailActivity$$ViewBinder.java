/*
 * Binds the ListView and the StatefulLayout of the error-detail layout into
 * PaperErrorRankDetailActivity, and nulls both fields when the binding is released.
 */
package com.renletix.aixuebentea.ui.paper.count;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class PaperErrorRankDetailActivity$$ViewBinder<T extends PaperErrorRankDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This fails immediately if the layout lacks the listView id, which is a different id from the
    // listview used by the rank screen.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
    target.mLlStateful = finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
    target.mLlStateful = null;
  }
}
