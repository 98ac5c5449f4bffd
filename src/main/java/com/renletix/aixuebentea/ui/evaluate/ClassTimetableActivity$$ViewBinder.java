/*
 * Binds the six views of the teacher timetable screen from the inflated layout into
 * ClassTimetableActivity's fields, and unbind sets them back to null. Each lookup goes through the
 * Finder with a field description that is used in its error message. If the layout lacks one of
 * these ids, or holds a view of the wrong type there, binding fails at once rather than later when
 * the field is used.
 */
package com.renletix.aixuebentea.ui.evaluate;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class ClassTimetableActivity$$ViewBinder<T extends ClassTimetableActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // Every field here is required, and the quoted text names the field so a failure points
    // straight to it.
    target.spinnerGrade = finder.castView((View) finder.findRequiredView(source, R.id.spinnerGrade, "field 'spinnerGrade'"), R.id.spinnerGrade, "field 'spinnerGrade'");
    target.spinnerSubject = finder.castView((View) finder.findRequiredView(source, R.id.spinnerSubject, "field 'spinnerSubject'"), R.id.spinnerSubject, "field 'spinnerSubject'");
    target.listView = finder.castView((View) finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
    target.refreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    target.mLlStateful = finder.castView((View) finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");
    target.etSearch = finder.castView((View) finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'"), R.id.etSearch, "field 'etSearch'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the activity's view fields are null, so nothing may touch them past that point.
    target.spinnerGrade = null;
    target.spinnerSubject = null;
    target.listView = null;
    target.refreshLayout = null;
    target.mLlStateful = null;
    target.etSearch = null;
  }
}
