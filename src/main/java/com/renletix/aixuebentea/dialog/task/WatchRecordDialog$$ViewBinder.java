/*
 * Connects the watch-record dialog to its layout. bind stores the state layout and list view on
 * target and routes clicks on the close view to target.onClick through a debouncing listener.
 * unbind clears the two view fields.
 */
package com.renletix.aixuebentea.dialog.task;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class WatchRecordDialog$$ViewBinder<T extends com.renletix.aixuebentea.dialog.task.WatchRecordDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
    target.mLlStateful = (StatefulLayout) finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.listView, "field 'listView'");
    // The close view is required but kept only as a click source, so it has no field to clear in
    // unbind.
    view = finder.findRequiredView(source, R.id.tvClose, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mLlStateful = null;
    target.listView = null;
  }
}
