/*
 * Connects PaperSubGroupErrorActivity to its layout by finding the list and the stateful container
 * by id and storing them in the activity's fields; unbind clears both. No click listeners are
 * attached, and a missing id fails the bind with the quoted field description.
 */
package com.renletix.aixuebentea.ui.studyshow.paper;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class PaperSubGroupErrorActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.studyshow.paper.PaperSubGroupErrorActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.listview, "field 'listView'");
    view = (View) finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
    target.mLlStateful = (StatefulLayout) finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
    target.mLlStateful = null;
  }
}
