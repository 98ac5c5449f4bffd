/*
 * Connects TimetableResourceActivity to its layout: bind looks up each view by id, stores it in
 * the matching field of the target, and sends clicks on the five tab labels to the target's single
 * onClick method, while unbind clears every field again. bind must run before the activity touches
 * any of these fields, and after unbind they are all null.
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

public class TimetableResourceActivity$$ViewBinder<T extends TimetableResourceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The id keeps the layout's spelling etSerarch while the field is etSearch, so the two must be
    // kept matched when either is renamed.
    view = finder.findRequiredView(source, R.id.etSerarch, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.etSerarch, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.tvTask, "field 'tvTask' and method 'onClick'");
    target.tvTask = finder.castView(view, R.id.tvTask, "field 'tvTask'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap on a tab does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvPaper, "field 'tvPaper' and method 'onClick'");
    target.tvPaper = finder.castView(view, R.id.tvPaper, "field 'tvPaper'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvHomework, "field 'tvHomework' and method 'onClick'");
    target.tvHomework = finder.castView(view, R.id.tvHomework, "field 'tvHomework'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvLesson, "field 'tvLesson' and method 'onClick'");
    target.tvLesson = finder.castView(view, R.id.tvLesson, "field 'tvLesson'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvCourse, "field 'tvCourse' and method 'onClick'");
    target.tvCourse = finder.castView(view, R.id.tvCourse, "field 'tvCourse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list, refresh container and stateful layout get no listener here; the activity sets the
    // list's item click and the refresh callbacks itself.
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
