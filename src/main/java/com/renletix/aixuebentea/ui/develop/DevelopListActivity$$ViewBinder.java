/*
 * Binds the list screen's five views by id onto the activity's fields and sends taps on the type
 * row to the activity's onClick, and unbind nulls the same five fields. The tap goes through a
 * DebouncingOnClickListener, which drops further taps that arrive before the first one has been
 * handled, so a quick double tap opens the type dialog only once.
 */
package com.renletix.aixuebentea.ui.develop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class DevelopListActivity$$ViewBinder<T extends DevelopListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
    target.mLlStateful = finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
    view = finder.findRequiredView(source, R.id.etSerarch, "field 'etSerarch'");
    target.etSerarch = finder.castView(view, R.id.etSerarch, "field 'etSerarch'");
    // A single lookup serves both the field and the click handler, so the listener sits on the
    // same view that is stored in stvType.
    view = finder.findRequiredView(source, R.id.stvType, "field 'stvType' and method 'onClick'");
    target.stvType = finder.castView(view, R.id.stvType, "field 'stvType'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.listview = null;
    target.refreshLayout = null;
    target.mLlStateful = null;
    target.etSerarch = null;
    target.stvType = null;
  }
}
