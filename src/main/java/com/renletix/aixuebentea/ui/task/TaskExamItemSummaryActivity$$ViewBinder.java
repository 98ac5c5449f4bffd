/*
 * Looks up the four views TaskExamItemSummaryActivity needs by resource id and assigns them to its
 * fields, then clears those fields again on unbind. Each lookup is required, and the description
 * string names the field in the error raised when a view is absent or has the wrong type.
 */
package com.renletix.aixuebentea.ui.task;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class TaskExamItemSummaryActivity$$ViewBinder<T extends TaskExamItemSummaryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
    target.mLlStateful = finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.hsvGroup, "field 'hsvGroup'");
    target.hsvGroup = finder.castView(view, R.id.hsvGroup, "field 'hsvGroup'");
    view = finder.findRequiredView(source, R.id.llGroup, "field 'llGroup'");
    target.llGroup = finder.castView(view, R.id.llGroup, "field 'llGroup'");
  }

  /**
   * Sets every bound field back to null so the activity drops its references to the view tree.
   */
  @Override public void unbind(T target) {
    target.mLlStateful = null;
    target.listView = null;
    target.hsvGroup = null;
    target.llGroup = null;
  }
}
