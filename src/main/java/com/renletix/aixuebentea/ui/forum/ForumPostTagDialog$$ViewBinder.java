/*
 * Connects ForumPostTagDialog's save button, empty-state text and tag list to its fields, and
 * routes save and cancel taps to onViewClick through debounced listeners. Cancel is looked up only
 * for its listener, so unbind() clears the three stored fields.
 */
package com.renletix.aixuebentea.ui.forum;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class ForumPostTagDialog$$ViewBinder<T extends com.renletix.aixuebentea.ui.forum.ForumPostTagDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // tvSave is both a field and a click target, so one lookup serves both the cast and the
    // listener.
    view = finder.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onViewClick'");
    target.tvSave = finder.castView(view, R.id.tvSave, "field 'tvSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clicked
      ) {
        target.onViewClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tvNoTag, "field 'tvNoTag'");
    target.tvNoTag = finder.castView(view, R.id.tvNoTag, "field 'tvNoTag'");
    view = finder.findRequiredView(source, R.id.lvTag, "field 'lvTag'");
    target.lvTag = finder.castView(view, R.id.lvTag, "field 'lvTag'");
    // tvCancel is needed only for its listener and has no field on the dialog.
    view = finder.findRequiredView(source, R.id.tvCancel, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clicked
      ) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvSave = null;
    target.tvNoTag = null;
    target.lvTag = null;
  }
}
