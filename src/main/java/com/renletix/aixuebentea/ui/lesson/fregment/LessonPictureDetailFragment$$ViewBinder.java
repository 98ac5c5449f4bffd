/*
 * Attaches the four views of LessonPictureDetailFragment's layout to its fields through
 * ButterKnife's Finder, failing with the field description if an id is missing, and nulls them in
 * unbind.
 */
package com.renletix.aixuebentea.ui.lesson.fregment;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class LessonPictureDetailFragment$$ViewBinder<T extends LessonPictureDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.userName, "field 'userName'");
    target.userName = finder.castView(view, R.id.userName, "field 'userName'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    // The id ll_stateful is stored in the field mLlStateful.
    view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
    target.mLlStateful = finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  /**
   * Clears the view references once the fragment's views are gone.
   */
  @Override public void unbind(T target) {
    target.userName = null;
    target.listView = null;
    target.mLlStateful = null;
    target.refreshLayout = null;
  }
}
