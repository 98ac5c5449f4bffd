/*
 * Binds the sub-group list activity's list view and stateful layout from its inflated views
 * through the ButterKnife finder, and clears both fields on unbind.
 */
package com.renletix.aixuebentea.ui.schoolclass;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class SchoolClassSubGroupListActivity$$ViewBinder<T extends SchoolClassSubGroupListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView looks up the view by id and fails with the given field description if it is
    // absent; castView then casts it to the field's type.
    view = (View) finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (ListView) finder.castView(view, R.id.listview, "field 'listview'");
    view = (View) finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
    target.mLlStateful = (StatefulLayout) finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
  }

  @Override
  public void unbind(T target) {
    // Setting the fields to null on unbind drops the activity's references to its views.
    target.listview = null;
    target.mLlStateful = null;
  }
}
