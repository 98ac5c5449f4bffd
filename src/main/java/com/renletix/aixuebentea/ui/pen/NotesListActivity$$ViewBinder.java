/*
 * Looks up each of the six required views of the notes-list screen by resource id and casts it
 * into the matching field of the target activity. bind must run before any of these fields is
 * read, and findRequiredView throws when an id is absent from the layout, using the quoted field
 * name in its message.
 */
package com.renletix.aixuebentea.ui.pen;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class NotesListActivity$$ViewBinder<T extends NotesListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titlebar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
    target.mLlStateful = finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
    view = finder.findRequiredView(source, R.id.etSerarch, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.etSerarch, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.llTab, "field 'llTab'");
    target.llTab = finder.castView(view, R.id.llTab, "field 'llTab'");
  }

  /**
   * Nulls the same six fields that bind set, so the activity stops holding the views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.listview = null;
    target.refreshLayout = null;
    target.mLlStateful = null;
    target.etSearch = null;
    target.llTab = null;
  }
}
