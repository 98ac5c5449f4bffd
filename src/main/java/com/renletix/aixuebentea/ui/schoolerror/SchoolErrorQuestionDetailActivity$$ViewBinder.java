/*
 * Binds the question detail activity's list view and stateful layout from its inflated views
 * through the ButterKnife finder, and clears both fields on unbind.
 */
package com.renletix.aixuebentea.ui.schoolerror;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class SchoolErrorQuestionDetailActivity$$ViewBinder<T extends SchoolErrorQuestionDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing view fails here with the field description, and castView then casts the found view
    // to ListView.
    view = (View) finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.listView, "field 'listView'");
    view = (View) finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
    target.mLlStateful = (StatefulLayout) finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
    target.mLlStateful = null;
  }
}
