/*
 * Binds the three @Bind fields of TeacherLearnPackageActivity (list, refresh layout, state layout)
 * to views found in the given source, and clears them again in unbind.
 */
package com.renletix.aixuebentea.ui.count;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class TeacherLearnPackageActivity$$ViewBinder<T extends TeacherLearnPackageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, and the quoted field name labels the error that a missing id or a
    // wrong view type raises, so a layout lacking any of these ids stops binding here.
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
    target.mLlStateful = finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the references after unbind means the views can no longer be reached through the
    // activity, so they must not be used past this point.
    target.listview = null;
    target.refreshLayout = null;
    target.mLlStateful = null;
  }
}
