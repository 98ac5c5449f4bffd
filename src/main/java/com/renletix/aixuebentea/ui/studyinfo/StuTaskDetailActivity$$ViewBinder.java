/*
 * Wires the seven view fields of StuTaskDetailActivity to views in its layout, and clears them
 * again. bind looks up each id in source through the finder and casts the view to the field's
 * type. unbind nulls the same seven fields, so the activity no longer holds the views afterwards.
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

public class StuTaskDetailActivity$$ViewBinder<T extends StuTaskDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required. The quoted text names the field in the error the finder raises when
    // the id is missing from source, and castView takes its target type from the field being
    // assigned.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titlebar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
    target.mLlStateful = finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
    view = finder.findRequiredView(source, R.id.llTab, "field 'llTab'");
    target.llTab = finder.castView(view, R.id.llTab, "field 'llTab'");
    view = finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.etSearch, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.lvStudent, "field 'lvStudent'");
    target.lvStudent = finder.castView(view, R.id.lvStudent, "field 'lvStudent'");
  }

  @Override
  public void unbind(T target) {
    // The fields nulled here must match the fields bind sets one for one. A field set in bind but
    // left out here would keep its view referenced after unbind.
    target.mTitleBar = null;
    target.listview = null;
    target.refreshLayout = null;
    target.mLlStateful = null;
    target.llTab = null;
    target.etSearch = null;
    target.lvStudent = null;
  }
}
