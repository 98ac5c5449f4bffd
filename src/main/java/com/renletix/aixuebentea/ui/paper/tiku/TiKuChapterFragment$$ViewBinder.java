/*
 * Connects a TiKuChapterFragment to its layout: bind looks up the container and tvEdition views in
 * the given source, stores them in the fragment's fields, and routes tvEdition clicks to
 * onViewClick. unbind clears both fields so the fragment no longer holds the views.
 */
package com.renletix.aixuebentea.ui.paper.tiku;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class TiKuChapterFragment$$ViewBinder<T extends TiKuChapterFragment> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.tvEdition, "field 'tvEdition' and method 'onViewClick'");
    target.tvEdition = finder.castView(view, R.id.tvEdition, "field 'tvEdition'");
    // Clicks go through ButterKnife's debouncing listener, which ignores rapid repeat clicks
    // before forwarding one to onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  public void unbind(T target) {
    target.container = null;
    target.tvEdition = null;
  }
}
