/*
 * Fills the three view fields of a PaperChoiceQuestionRateActivity. bind finds the list, stateful
 * container and group bar by resource id in the given source and stores them on the target.
 * findRequiredView is used, so each id must be present in the layout.
 */
package com.renletix.aixuebentea.ui.paper.count;

import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class PaperChoiceQuestionRateActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.paper.count.PaperChoiceQuestionRateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.listView = finder.castView((ListView) finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
    target.mLlStateful = finder.castView((StatefulLayout) finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");
    target.llGroup = finder.castView((LinearLayout) finder.findRequiredView(source, R.id.llGroup, "field 'llGroup'"), R.id.llGroup, "field 'llGroup'");
  }

  /**
   * Clears every field that bind set, so the activity keeps no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.mLlStateful = null;
    target.llGroup = null;
  }
}
