/*
 * Binds the views of ClassSpaceActivity with ButterKnife: bind looks up the stateful layout, the
 * refresh layout and the list view by id and stores them in the activity's fields. Unbind clears
 * the same three fields.
 */
package com.renletix.aixuebentea.ui.classspace;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class ClassSpaceActivity$$ViewBinder<T extends ClassSpaceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout without one of these ids fails here, with a
   * message naming the field, instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mLlStateful = finder.castView(finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");
    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    target.listView = finder.castView(finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
  }

  /**
   * Afterwards the activity holds no view references, and any later use of these fields hits null.
   */
  @Override public void unbind(T target) {
    target.mLlStateful = null;
    target.refreshLayout = null;
    target.listView = null;
  }
}
