/*
 * Binds four views from the activity's layout into its fields by resource id and clears them again
 * on unbind. Each view is looked up as required, so a layout without one of these ids fails during
 * binding, and the quoted text names the field in that error.
 */
package com.renletix.aixuebentea.ui.evaluate;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class TeacherHelperListActivity$$ViewBinder<T extends TeacherHelperListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The resource id and the field name differ in spelling. The description string must name the
    // field, because that is what the error reports.
    view = finder.findRequiredView(source, R.id.etSerarch, "field 'etSearch'");
    target.etSearch = (EditText) finder.castView(view, R.id.etSerarch, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (ListView) finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
    target.mLlStateful = (StatefulLayout) finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
  }

  /**
   * Nulls exactly the four fields set in bind, so the activity keeps no view references after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.etSearch = null;
    target.listview = null;
    target.refreshLayout = null;
    target.mLlStateful = null;
  }
}
