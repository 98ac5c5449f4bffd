/*
 * Binds the detail screen's list view and stateful layout by id into the target's fields, failing
 * at once if either view is missing. unbind clears both fields.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class LessonExamErrorRankDetailActivity$$ViewBinder<T extends LessonExamErrorRankDetailActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.listView, "field 'listView'");
    // Both views are required, so a layout without ll_stateful fails at bind time instead of
    // later.
    view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
    target.mLlStateful = (StatefulLayout) finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
  }

  @Override 
  public void unbind(T target) {
    target.listView = null;
    target.mLlStateful = null;
  }
}
