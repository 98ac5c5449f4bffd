/*
 * Binds the student list screen's views: bind finds each required view by id in source, casts it
 * and stores it on the target, and sends taps on the search icon to the target's onClick; unbind
 * clears the four view fields.
 */
package com.renletix.aixuebentea.ui.group;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class GroupStudentListActivity$$ViewBinder<T extends GroupStudentListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when its id is missing, so the layout must define all five ids used
    // here.
    target.listview = (ListView) finder.castView(finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    target.mLlStateful = (StatefulLayout) finder.castView(finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");
    target.etKey = (EditText) finder.castView(finder.findRequiredView(source, R.id.etKey, "field 'etKey'"), R.id.etKey, "field 'etKey'");
    // The debouncing listener ignores repeat taps until it re-enables itself, so a quick double
    // press starts one search.
    view = finder.findRequiredView(source, R.id.imgSearch, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }
  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listener set in bind stays on the view.
    target.listview = null;
    target.refreshLayout = null;
    target.mLlStateful = null;
    target.etKey = null;
  }
}
