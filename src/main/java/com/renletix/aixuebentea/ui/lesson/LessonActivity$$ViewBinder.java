/*
 * Connects LessonActivity's layout to its fields and its single click handler. bind looks up each
 * view in the inflated source by id, casts it and stores it on the activity, and for clickable
 * views attaches a listener that forwards the click to the activity's onClick. unbind clears the
 * stored references afterwards. bind has to run before the activity reads any of these fields.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.XUIWrapContentListView;
import com.xuexiang.xui.widget.actionbar.TitleBar;

public class LessonActivity$$ViewBinder<T extends LessonActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One reused local holds each looked-up view, so every listener is attached to the view found
    // just before it.
    View view;
    // findRequiredView fails with the quoted description in its message if the id is absent, so
    // every id listed here must exist in the loaded layout.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titlebar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    // llQiangDa gets both a field and a listener, but the activity's touch listener on it consumes
    // every touch event, so this listener runs only when that handler calls performClick.
    view = finder.findRequiredView(source, R.id.llQiangDa, "field 'llQiangDa' and method 'onClick'");
    target.llQiangDa = finder.castView(view, R.id.llQiangDa, "field 'llQiangDa'");
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap starts one screen
    // rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvPublish, "field 'tvPublish' and method 'onClick'");
    target.tvPublish = finder.castView(view, R.id.tvPublish, "field 'tvPublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvManage, "field 'tvManage'");
    target.tvManage = finder.castView(view, R.id.tvManage, "field 'tvManage'");
    view = finder.findRequiredView(source, R.id.rlEmpty, "field 'rlEmpty'");
    target.rlEmpty = finder.castView(view, R.id.rlEmpty, "field 'rlEmpty'");
    view = finder.findRequiredView(source, R.id.tvAddChapter, "field 'tvAddChapter' and method 'onClick'");
    target.tvAddChapter = finder.castView(view, R.id.tvAddChapter, "field 'tvAddChapter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvAddItem, "field 'tvAddItem' and method 'onClick'");
    target.tvAddItem = finder.castView(view, R.id.tvAddItem, "field 'tvAddItem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvInsertItem, "field 'tvInsertItem' and method 'onClick'");
    target.tvInsertItem = finder.castView(view, R.id.tvInsertItem, "field 'tvInsertItem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound only for clicks, such as tvAddNew, get no field; the activity tells them apart
    // only by the id passed to onClick.
    view = finder.findRequiredView(source, R.id.tvAddNew, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvOrder, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llEdit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llStudent, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llItem, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls only the field references; the listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.listView = null;
    target.refreshLayout = null;
    target.llQiangDa = null;
    target.tvPublish = null;
    target.tvManage = null;
    target.rlEmpty = null;
    target.tvAddChapter = null;
    target.tvAddItem = null;
    target.tvInsertItem = null;
  }
}
