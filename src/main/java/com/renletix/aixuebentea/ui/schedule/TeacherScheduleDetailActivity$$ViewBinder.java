/*
 * Connects a TeacherScheduleDetailActivity to its layout. bind looks up each of nine views by
 * resource id in source, casts it to the type of its matching field and stores it there. For five
 * of those views it also installs a click listener that forwards to the activity's onClick. unbind
 * sets the same nine fields back to null, so it belongs after bind, once the views are no longer
 * used.
 */
package com.renletix.aixuebentea.ui.schedule;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class TeacherScheduleDetailActivity$$ViewBinder<T extends TeacherScheduleDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error carrying this description when the id is absent from
    // the layout, so every view listed here must exist. The single view variable is reused for
    // each view that also gets a listener.
    view = finder.findRequiredView(source, R.id.stvTeacher, "field 'stvTeacher' and method 'onClick'");
    target.stvTeacher = finder.castView(view, R.id.stvTeacher, "field 'stvTeacher'");
    // DebouncingOnClickListener ignores a repeated click that arrives before the previous one has
    // been handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.stvUser = finder.castView(finder.findRequiredView(source, R.id.stvUser, "field 'stvUser'"), R.id.stvUser, "field 'stvUser'");
    target.listView = finder.castView(finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    target.mLlStateful = finder.castView(finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");
    view = finder.findRequiredView(source, R.id.tvTaskCount, "field 'tvTaskCount' and method 'onClick'");
    target.tvTaskCount = finder.castView(view, R.id.tvTaskCount, "field 'tvTaskCount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvPaperCount, "field 'tvPaperCount' and method 'onClick'");
    target.tvPaperCount = finder.castView(view, R.id.tvPaperCount, "field 'tvPaperCount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvHomeworkCount, "field 'tvHomeworkCount' and method 'onClick'");
    target.tvHomeworkCount = finder.castView(view, R.id.tvHomeworkCount, "field 'tvHomeworkCount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvLessonCount, "field 'tvLessonCount' and method 'onClick'");
    target.tvLessonCount = finder.castView(view, R.id.tvLessonCount, "field 'tvLessonCount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears every bound reference so the target no longer holds its views; the listeners set in
    // bind remain on the views themselves.
    target.stvTeacher = null;
    target.stvUser = null;
    target.listView = null;
    target.refreshLayout = null;
    target.mLlStateful = null;
    target.tvTaskCount = null;
    target.tvPaperCount = null;
    target.tvHomeworkCount = null;
    target.tvLessonCount = null;
  }
}
