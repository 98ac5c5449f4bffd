/*
 * Wires the question-list activity's views to its fields. `bind` looks up each view by id in
 * `source`, casts it to the type of its field, and assigns it to the matching field of `target`.
 * `unbind` sets the same five fields back to null.
 */
package com.renletix.aixuebentea.ui.pbltask;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.tabbar.TabControlView;

public class PblTaskItemQuestionListActivity$$ViewBinder<T extends PblTaskItemQuestionListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up as required, and the quoted description names the target field in the
   * error ButterKnife raises when that id is absent from the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.tcv_select, "field 'mTabControlView'");
    target.mTabControlView = finder.castView(view, R.id.tcv_select, "field 'mTabControlView'");
    view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
    target.mLlStateful = finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
    view = finder.findRequiredView(source, R.id.etKey, "field 'etKey'");
    target.etKey = finder.castView(view, R.id.etKey, "field 'etKey'");
  }

  /**
   * Clears exactly the fields that `bind` set, so the activity stops holding its views once they
   * are unbound.
   */
  @Override public void unbind(T target) {
    target.listview = null;
    target.refreshLayout = null;
    target.mTabControlView = null;
    target.mLlStateful = null;
    target.etKey = null;
  }
}
