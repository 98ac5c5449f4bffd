/*
 * Attaches SelectStudentActivity's six view fields by id, and sends clicks on the group row and
 * the save button to the activity's onClick through a debouncing listener. unbind nulls the six
 * fields only, and the click listeners stay on their views.
 */
package com.renletix.aixuebentea.ui.dept;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class SelectStudentActivity$$ViewBinder<T extends SelectStudentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The group row is both a field and a click target, so the view is fetched once and reused for
    // the cast and the listener.
    view = (View) finder.findRequiredView(source, R.id.stvGroup, "field 'stvGroup' and method 'onClick'");
    target.stvGroup = (SuperTextView) finder.castView(view, R.id.stvGroup, "field 'stvGroup'");
    // DebouncingOnClickListener drops a second click that comes right after the first, so a quick
    // double tap opens one dialog or saves once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etSearch = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etSerarch, "field 'etSearch'"), R.id.etSerarch, "field 'etSearch'");
    target.listview = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
    target.mLlStateful = (StatefulLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");
    target.ftlUser = (FlowTagLayout) finder.castView((View) finder.findRequiredView(source, R.id.ftlUser, "field 'ftlUser'"), R.id.ftlUser, "field 'ftlUser'");
    target.sflSelected = (StatefulLayout) finder.castView((View) finder.findRequiredView(source, R.id.sflSelected, "field 'sflSelected'"), R.id.sflSelected, "field 'sflSelected'");
    // The save button has no field, so it is looked up only to attach the click listener.
    view = (View) finder.findRequiredView(source, R.id.tvSave, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared here. The save button had no field to null.
    target.stvGroup = null;
    target.etSearch = null;
    target.listview = null;
    target.mLlStateful = null;
    target.ftlUser = null;
    target.sflSelected = null;
  }
}
