/*
 * Attaches the activity's layout views to its fields and sends clicks from four of them to its
 * onClick handler. bind finds each required view in source by id and casts it into the matching
 * field on target. For stvClass, stvLesson, tvNotCheck and tvCheck, it also attaches a listener
 * that forwards the click to target.onClick. unbind clears the same eight fields, so bind must run
 * before any code reads them.
 */
package com.renletix.aixuebentea.ui.evaluate;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class LessonNoteListActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.evaluate.LessonNoteListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent instead of returning null. The quoted text
    // names the field, and the method where one is bound, for the error message.
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
    target.mLlStateful = finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
    view = finder.findRequiredView(source, R.id.stvClass, "field 'stvClass' and method 'onClick'");
    target.stvClass = finder.castView(view, R.id.stvClass, "field 'stvClass'");
    // DebouncingOnClickListener ignores a click that comes too soon after another, so a quick
    // double tap opens one picker or starts one load, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stvLesson, "field 'stvLesson' and method 'onClick'");
    target.stvLesson = finder.castView(view, R.id.stvLesson, "field 'stvLesson'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.etSearch, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.tvNotCheck, "field 'tvNotCheck' and method 'onClick'");
    target.tvNotCheck = finder.castView(view, R.id.tvNotCheck, "field 'tvNotCheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvCheck, "field 'tvCheck' and method 'onClick'");
    target.tvCheck = finder.castView(view, R.id.tvCheck, "field 'tvCheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here. The click listeners set in bind stay attached to the
    // views.
    target.listview = null;
    target.refreshLayout = null;
    target.mLlStateful = null;
    target.stvClass = null;
    target.stvLesson = null;
    target.etSearch = null;
    target.tvNotCheck = null;
    target.tvCheck = null;
  }
}
