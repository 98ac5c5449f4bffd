/*
 * Fills the activity's view fields from its inflated layout and clears them again. bind finds each
 * id with findRequiredView, which fails at once if the layout lacks it, and castView checks that
 * the view has the field's type; the quoted text names the field in any error. unbind nulls the
 * same seven fields, so after it the activity must not touch them.
 */
package com.renletix.aixuebentea.ui.studyinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

/**
 * ButterKnife uses this class for StuPaperDetailActivity and its subclasses, since T is bounded by
 * that activity.
 */
public class StuPaperDetailActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.studyinfo.StuPaperDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is found and then cast in two steps, so a missing id and a wrong widget type give
    // separate errors.
    view = (View) finder.findRequiredView(source, R.id.titlebar, "field 'mTitleBar'");
    target.mTitleBar = (TitleBar) finder.castView(view, R.id.titlebar, "field 'mTitleBar'");
    view = (View) finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (ListView) finder.castView(view, R.id.listview, "field 'listview'");
    view = (View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
    target.mLlStateful = (StatefulLayout) finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
    view = (View) finder.findRequiredView(source, R.id.llTab, "field 'llTab'");
    target.llTab = (LinearLayout) finder.castView(view, R.id.llTab, "field 'llTab'");
    view = (View) finder.findRequiredView(source, R.id.lvStudent, "field 'lvStudent'");
    target.lvStudent = (ListView) finder.castView(view, R.id.lvStudent, "field 'lvStudent'");
    view = (View) finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
    target.etSearch = (EditText) finder.castView(view, R.id.etSearch, "field 'etSearch'");
  }

  /**
   * Sets each bound field to null so the activity no longer holds its views once unbound.
   */
  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.listview = null;
    target.refreshLayout = null;
    target.mLlStateful = null;
    target.llTab = null;
    target.lvStudent = null;
    target.etSearch = null;
  }
}
