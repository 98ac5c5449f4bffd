/*
 * Binds the eight view fields of UserListActivity to the views in its layout, and clears them
 * again. For each field, bind looks up the id in source through ButterKnife's Finder, which fails
 * if the view is absent, and then casts it to the field's type. The quoted field name is used in
 * the error message. unbind sets the same eight fields back to null, so the activity no longer
 * holds those views.
 */
package com.renletix.aixuebentea.ui.schadmin.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class UserListActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.schadmin.user.UserListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The single view local is reused for every lookup, because each find-and-cast pair assigns
    // its field independently of the others.
    View view;
    view = finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
    target.etSearch = (EditText) finder.castView(view, R.id.etSearch, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.spinnerType, "field 'spinnerType'");
    target.spinnerType = (Spinner) finder.castView(view, R.id.spinnerType, "field 'spinnerType'");
    view = finder.findRequiredView(source, R.id.spinnerGrade, "field 'spinnerGrade'");
    target.spinnerGrade = (Spinner) finder.castView(view, R.id.spinnerGrade, "field 'spinnerGrade'");
    view = finder.findRequiredView(source, R.id.spinnerClass, "field 'spinnerClass'");
    target.spinnerClass = (Spinner) finder.castView(view, R.id.spinnerClass, "field 'spinnerClass'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.spinnerSubject, "field 'spinnerSubject'");
    target.spinnerSubject = (Spinner) finder.castView(view, R.id.spinnerSubject, "field 'spinnerSubject'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
    target.mLlStateful = (StatefulLayout) finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
  }

  @Override
  public void unbind(T target) {
    // These are the same fields that bind assigns, so a field added to bind needs a matching null
    // assignment here.
    target.etSearch = null;
    target.spinnerType = null;
    target.spinnerGrade = null;
    target.spinnerClass = null;
    target.listView = null;
    target.spinnerSubject = null;
    target.refreshLayout = null;
    target.mLlStateful = null;
  }
}
