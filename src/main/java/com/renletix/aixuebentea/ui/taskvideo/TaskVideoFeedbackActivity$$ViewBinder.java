/*
 * Binds the layout's list view into the feedback activity's listView field, and clears that field
 * again on unbind so the activity stops holding the view.
 */
package com.renletix.aixuebentea.ui.taskvideo;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class TaskVideoFeedbackActivity$$ViewBinder<T extends TaskVideoFeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the bind when the layout has no R.id.listView, so the field is never
    // left null by a missing view.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
  }
}
