/*
 * Binds the stage list into listView and sends clicks on the add button to the activity's onClick
 * through a debouncing listener. The add button has no field, so unbind only clears listView.
 */
package com.renletix.aixuebentea.ui.taskvideo;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class TaskVideoItemActivity$$ViewBinder<T extends TaskVideoItemActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    // Looked up only for its click listener, yet a missing tvAdd still fails the bind.
    view = finder.findRequiredView(source, R.id.tvAdd, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
  }
}
