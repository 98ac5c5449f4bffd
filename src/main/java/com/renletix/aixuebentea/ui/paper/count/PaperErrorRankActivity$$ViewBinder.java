/*
 * Binds the ListView, the StatefulLayout and the group-tab LinearLayout from the inflated layout
 * into the fields of PaperErrorRankActivity, and clears those fields again when the binding is
 * released.
 */
package com.renletix.aixuebentea.ui.paper.count;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class PaperErrorRankActivity$$ViewBinder<T extends PaperErrorRankActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at once if the layout has no view with this id, so each of the three
    // ids must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
    target.mLlStateful = finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
    view = finder.findRequiredView(source, R.id.llGroup, "field 'llGroup'");
    target.llGroup = finder.castView(view, R.id.llGroup, "field 'llGroup'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields keeps the activity from holding on to its views after unbinding.
    target.listview = null;
    target.mLlStateful = null;
    target.llGroup = null;
  }
}
