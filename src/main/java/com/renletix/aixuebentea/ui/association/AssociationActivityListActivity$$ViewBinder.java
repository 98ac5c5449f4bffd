/*
 * Copies four required views from the inflated layout into the activity's fields, matching each by
 * its resource id and casting it to the field's type. bind fills the fields and unbind clears them
 * again.
 */
package com.renletix.aixuebentea.ui.association;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class AssociationActivityListActivity$$ViewBinder<T extends AssociationActivityListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field name if an id is absent from the layout. Because
   * of that, the activity can use these fields without null checks.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
    target.mLlStateful = finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
    view = finder.findRequiredView(source, R.id.etSerarch, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.etSerarch, "field 'etSearch'");
  }

  /**
   * Setting each field to null drops the activity's hold on the views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.listview = null;
    target.refreshLayout = null;
    target.mLlStateful = null;
    target.etSearch = null;
  }
}
