/*
 * Binds the list view, the refresh layout and the stateful container of
 * AssociationActivityCommentListActivity to their layout ids when bind runs, failing if any view
 * is missing. unbind nulls all three fields.
 */
package com.renletix.aixuebentea.ui.association;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class AssociationActivityCommentListActivity$$ViewBinder<T extends AssociationActivityCommentListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    // The field named mLlStateful is bound to the view with id ll_stateful; the name in quotes
    // only labels the error message.
    view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
    target.mLlStateful = finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
  }

  @Override public void unbind(T target) {
    target.listview = null;
    target.refreshLayout = null;
    target.mLlStateful = null;
  }
}
