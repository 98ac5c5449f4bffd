/*
 * Connects the views of IMUserListActivity to its fields through ButterKnife: the search box, the
 * four filter spinners, the list, its pull-to-refresh container and the state layout. bind finds
 * each id in source, casts the view to the field's type and assigns it. No click listeners are
 * bound here, because the activity attaches its own in initSearch and initRefreshLayout. unbind
 * clears the same eight fields so the activity no longer holds its views.
 */
package com.renletix.aixuebentea.ui.schadmin.im;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class IMUserListActivity$$ViewBinder<T extends IMUserListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.etSearch, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.spinnerType, "field 'spinnerType'");
    target.spinnerType = finder.castView(view, R.id.spinnerType, "field 'spinnerType'");
    view = finder.findRequiredView(source, R.id.spinnerGrade, "field 'spinnerGrade'");
    target.spinnerGrade = finder.castView(view, R.id.spinnerGrade, "field 'spinnerGrade'");
    view = finder.findRequiredView(source, R.id.spinnerClass, "field 'spinnerClass'");
    target.spinnerClass = finder.castView(view, R.id.spinnerClass, "field 'spinnerClass'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.spinnerSubject, "field 'spinnerSubject'");
    target.spinnerSubject = finder.castView(view, R.id.spinnerSubject, "field 'spinnerSubject'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    // The field is named mLlStateful while the id is ll_stateful, so the message gives the field
    // name, and a missing view can be traced to the field.
    view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
    target.mLlStateful = finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
  }

  @Override
  public void unbind(T target) {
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
