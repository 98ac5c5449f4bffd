/*
 * Wires a ChooseClearLessonItemActivity to its inflated views: bind must run before the activity
 * touches listView or refreshLayout, and unbind clears both fields.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class ChooseClearLessonItemActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.lesson.ChooseClearLessonItemActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    // The clear button is looked up but not stored. Only its click listener keeps a link to it;
    // that listener passes the clicked view to target.onClick and ignores taps that arrive in
    // quick succession.
    view = finder.findRequiredView(source, R.id.tvClear, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
    target.refreshLayout = null;
  }
}
