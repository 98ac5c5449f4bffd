/*
 * Fills the list and stateful-layout fields of a PaperCostTimeRankActivity. The list id here is
 * listview in lower case, unlike the listView id of the other screens, and both ids are required.
 */
package com.renletix.aixuebentea.ui.paper.count;

import android.widget.ListView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class PaperCostTimeRankActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.paper.count.PaperCostTimeRankActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.listview = finder.castView((ListView) finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
    target.mLlStateful = finder.castView((StatefulLayout) finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");
  }

  /**
   * Clears both view fields set in bind.
   */
  @Override public void unbind(T target) {
    target.listview = null;
    target.mLlStateful = null;
  }
}
