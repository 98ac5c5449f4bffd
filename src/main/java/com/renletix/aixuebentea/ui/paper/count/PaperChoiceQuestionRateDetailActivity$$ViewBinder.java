/*
 * Fills the list and stateful-layout fields of a PaperChoiceQuestionRateDetailActivity by resource
 * id. Both views are looked up with findRequiredView, so each id must exist in the layout.
 */
package com.renletix.aixuebentea.ui.paper.count;

import android.widget.ListView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class PaperChoiceQuestionRateDetailActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.paper.count.PaperChoiceQuestionRateDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.listView = finder.castView((ListView) finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
    target.mLlStateful = finder.castView((StatefulLayout) finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");
  }

  /**
   * Releases both view references that bind stored.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.mLlStateful = null;
  }
}
