/*
 * Looks up the activity's list, refresh layout, state layout, search box and type selector in the
 * source view and stores them in the target's fields. It also routes the type selector's clicks to
 * the target's onClick, and unbind sets the five fields back to null.
 */
package com.renletix.aixuebentea.ui.develop;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class SchDevelopListActivity$$ViewBinder<T extends SchDevelopListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call fails with the quoted field description if the id is not found,
    // and castView converts the found view to the field's declared type before it is assigned.
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (ListView) finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
    target.mLlStateful = (StatefulLayout) finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
    view = finder.findRequiredView(source, R.id.etSerarch, "field 'etSerarch'");
    target.etSerarch = (EditText) finder.castView(view, R.id.etSerarch, "field 'etSerarch'");
    view = finder.findRequiredView(source, R.id.stvType, "field 'stvType' and method 'onClick'");
    target.stvType = (SuperTextView) finder.castView(view, R.id.stvType, "field 'stvType'");
    // The debouncing listener drops clicks that come in quick succession, so one fast double tap
    // does not call onClick twice and open the type dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.listview = null;
    target.refreshLayout = null;
    target.mLlStateful = null;
    target.etSerarch = null;
    target.stvType = null;
  }
}
