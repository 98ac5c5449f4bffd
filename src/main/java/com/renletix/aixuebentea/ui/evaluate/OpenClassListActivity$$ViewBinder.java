/*
 * Connects OpenClassListActivity's annotated fields to the views in its layout through
 * ButterKnife. bind looks up each required view by id, casts it to the field's type and stores it
 * on the target. Only the subject row also gets a click listener, and that listener forwards to
 * the activity's onClick. unbind clears the same five fields, so the activity lets go of its
 * views.
 */
package com.renletix.aixuebentea.ui.evaluate;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class OpenClassListActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.evaluate.OpenClassListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (ListView) finder.castView(view, R.id.listview, "field 'listview'");
    view = (View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
    target.mLlStateful = (StatefulLayout) finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
    view = (View) finder.findRequiredView(source, R.id.stvSubject, "field 'stvSubject' and method 'onClick'");
    target.stvSubject = (SuperTextView) finder.castView(view, R.id.stvSubject, "field 'stvSubject'");
    // The debouncing listener drops taps that come too close together, so a quick double tap on
    // the subject row opens the picker once. The right icon's performClick in the activity also
    // ends up here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
    target.etSearch = (EditText) finder.castView(view, R.id.etSearch, "field 'etSearch'");
  }

  @Override
  public void unbind(T target) {
    // Nulls the same fields that bind fills, so any field added to bind needs a matching line
    // here.
    target.listview = null;
    target.refreshLayout = null;
    target.mLlStateful = null;
    target.stvSubject = null;
    target.etSearch = null;
  }
}
