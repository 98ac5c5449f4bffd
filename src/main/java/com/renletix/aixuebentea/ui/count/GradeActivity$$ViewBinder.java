/*
 * Looks up the list view and the stateful layout in the given source by resource id, casts each to
 * its field type and assigns it to the activity; a missing view makes bind fail.
 */
package com.renletix.aixuebentea.ui.count;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class GradeActivity$$ViewBinder<T extends GradeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (ListView) finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
    target.mLlStateful = (StatefulLayout) finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
  }

  /**
   * Nulls both references set in bind so the activity no longer holds those views.
   */
  @Override public void unbind(T target) {
    target.listview = null;
    target.mLlStateful = null;
  }
}
