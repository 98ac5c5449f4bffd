/*
 * Wires MyTimetableResourceActivity's nine view fields to their layout views and sends the five
 * tab views' clicks to the activity's single onClick handler. bind must run before any of the
 * fields are read, and unbind clears the same nine fields afterwards.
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

public class MyTimetableResourceActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.evaluate.MyTimetableResourceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etSerarch, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.etSerarch, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.tvTask, "field 'tvTask' and method 'onClick'");
    target.tvTask = finder.castView(view, R.id.tvTask, "field 'tvTask'");
    // Clicks arrive through ButterKnife's debouncing listener, so a rapid second click is dropped.
    // Each of the five tabs calls the same target.onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvPaper, "field 'tvPaper' and method 'onClick'");
    target.tvPaper = finder.castView(view, R.id.tvPaper, "field 'tvPaper'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvHomework, "field 'tvHomework' and method 'onClick'");
    target.tvHomework = finder.castView(view, R.id.tvHomework, "field 'tvHomework'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvLesson, "field 'tvLesson' and method 'onClick'");
    target.tvLesson = finder.castView(view, R.id.tvLesson, "field 'tvLesson'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvCourse, "field 'tvCourse' and method 'onClick'");
    target.tvCourse = finder.castView(view, R.id.tvCourse, "field 'tvCourse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The list, refresh layout and stateful layout are bound without click handlers; the activity
    // sets up their listeners itself.
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
    target.mLlStateful = finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
  }

  @Override
  public void unbind(T target) {
    target.etSearch = null;
    target.tvTask = null;
    target.tvPaper = null;
    target.tvHomework = null;
    target.tvLesson = null;
    target.tvCourse = null;
    target.listview = null;
    target.refreshLayout = null;
    target.mLlStateful = null;
  }
}
