/*
 * Connects the view fields of GroupScoreClassActivity to views in its layout, and sends taps on
 * five of those views to the activity's single onClick method. bind looks up each view by id in
 * source, casts it into the matching field of target, and attaches a debouncing click listener to
 * tvDay, stvClass, stvGroup, ivLeft and ivHome. unbind clears only the nine fields that bind
 * filled.
 */
package com.renletix.aixuebentea.ui.subgroupevaluate;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class GroupScoreClassActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.subgroupevaluate.GroupScoreClassActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for each lookup. findRequiredView fails when the id is absent, and
    // the description string names the field or method in the error it reports.
    View view;
    view = finder.findRequiredView(source, R.id.listviewWeek, "field 'listviewWeek'");
    target.listviewWeek = finder.castView(view, R.id.listviewWeek, "field 'listviewWeek'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
    target.mLlStateful = finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
    view = finder.findRequiredView(source, R.id.llWeek, "field 'llWeek'");
    target.llWeek = finder.castView(view, R.id.llWeek, "field 'llWeek'");
    view = finder.findRequiredView(source, R.id.tvClass, "field 'tvClass'");
    target.tvClass = finder.castView(view, R.id.tvClass, "field 'tvClass'");
    // The description names both the field and the method because this view fills tvDay and also
    // gets a click listener.
    view = finder.findRequiredView(source, R.id.tvDay, "field 'tvDay' and method 'onClick'");
    target.tvDay = finder.castView(view, R.id.tvDay, "field 'tvDay'");
    // The debouncing listener drops further clicks until it re-enables itself on the main thread,
    // so one quick double tap calls target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stvClass, "field 'stvClass' and method 'onClick'");
    target.stvClass = finder.castView(view, R.id.stvClass, "field 'stvClass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stvGroup, "field 'stvGroup' and method 'onClick'");
    target.stvGroup = finder.castView(view, R.id.stvGroup, "field 'stvGroup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ivLeft and ivHome are bound for clicks only and have no field on the target.
    view = finder.findRequiredView(source, R.id.ivLeft, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivHome, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields stops the target from holding onto views after unbinding. The listeners
    // set in bind are left on the views.
    target.listviewWeek = null;
    target.listview = null;
    target.refreshLayout = null;
    target.mLlStateful = null;
    target.llWeek = null;
    target.tvClass = null;
    target.tvDay = null;
    target.stvClass = null;
    target.stvGroup = null;
  }
}
