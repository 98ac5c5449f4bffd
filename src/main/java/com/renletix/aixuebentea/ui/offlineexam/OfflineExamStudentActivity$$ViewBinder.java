/*
 * Binds the four views of OfflineExamStudentActivity by resource ID. Each view is looked up in the
 * source, cast to its field's type and assigned to the target, and unbind clears the same four
 * fields.
 */
package com.renletix.aixuebentea.ui.offlineexam;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class OfflineExamStudentActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.offlineexam.OfflineExamStudentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given field description when the ID is not in the layout, so
   * binding stops there instead of leaving that field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (ListView) finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
    target.mLlStateful = (StatefulLayout) finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
    view = finder.findRequiredView(source, R.id.etSerarch, "field 'etSearch'");
    target.etSearch = (EditText) finder.castView(view, R.id.etSerarch, "field 'etSearch'");
  }

  /**
   * Nulling the fields lets the activity stop holding its views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.listview = null;
    target.refreshLayout = null;
    target.mLlStateful = null;
    target.etSearch = null;
  }
}
