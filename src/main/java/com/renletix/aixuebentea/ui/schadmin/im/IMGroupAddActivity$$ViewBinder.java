/*
 * Binds the activity's eight view fields to views in the layout by id, and clears them again
 * afterwards. bind looks up each required view in the source, casts it to the field's type and
 * assigns it. unbind sets the same eight fields to null, so the target no longer holds the views.
 * bind must run before the activity reads any of these fields.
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

public class IMGroupAddActivity$$ViewBinder<T extends IMGroupAddActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a missing id fails with an error that names the quoted
   * field instead of leaving the field null. The ll_stateful id fills the field mLlStateful.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.etSearch = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'"), R.id.etSearch, "field 'etSearch'");
    target.spinnerType = (Spinner) finder.castView((View) finder.findRequiredView(source, R.id.spinnerType, "field 'spinnerType'"), R.id.spinnerType, "field 'spinnerType'");
    target.spinnerGrade = (Spinner) finder.castView((View) finder.findRequiredView(source, R.id.spinnerGrade, "field 'spinnerGrade'"), R.id.spinnerGrade, "field 'spinnerGrade'");
    target.spinnerClass = (Spinner) finder.castView((View) finder.findRequiredView(source, R.id.spinnerClass, "field 'spinnerClass'"), R.id.spinnerClass, "field 'spinnerClass'");
    target.spinnerSubject = (Spinner) finder.castView((View) finder.findRequiredView(source, R.id.spinnerSubject, "field 'spinnerSubject'"), R.id.spinnerSubject, "field 'spinnerSubject'");
    target.listView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    target.mLlStateful = (StatefulLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");
  }

  /**
   * Clears the same fields that bind assigned, so any later use of them by the activity sees null.
   */
  @Override
  public void unbind(T target) {
    target.etSearch = null;
    target.spinnerType = null;
    target.spinnerGrade = null;
    target.spinnerClass = null;
    target.spinnerSubject = null;
    target.listView = null;
    target.refreshLayout = null;
    target.mLlStateful = null;
  }
}
