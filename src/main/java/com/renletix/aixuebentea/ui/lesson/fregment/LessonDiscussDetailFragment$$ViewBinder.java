/*
 * Binds the discussion-detail fragment's views. bind looks up each required view in source by id
 * and casts it into the matching field of target. For the previous and next buttons it also
 * installs a debouncing click listener that forwards to target.onClick. unbind clears the same
 * seven fields, so the fragment no longer holds the views once they are gone.
 */
package com.renletix.aixuebentea.ui.lesson.fregment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class LessonDiscussDetailFragment$$ViewBinder<T extends LessonDiscussDetailFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, and the description string names the field in
    // its message, so a layout that lacks any of these ids fails as soon as bind runs.
    view = finder.findRequiredView(source, R.id.userName, "field 'userName'");
    target.userName = finder.castView(view, R.id.userName, "field 'userName'");
    view = finder.findRequiredView(source, R.id.tvPre, "field 'tvPre' and method 'onClick'");
    target.tvPre = finder.castView(view, R.id.tvPre, "field 'tvPre'");
    // Both navigation buttons share target.onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onClick'");
    target.tvNext = finder.castView(view, R.id.tvNext, "field 'tvNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
    target.mLlStateful = finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.userName = null;
    target.tvPre = null;
    target.tvNext = null;
    target.tvNumber = null;
    target.listView = null;
    target.mLlStateful = null;
    target.refreshLayout = null;
  }
}
