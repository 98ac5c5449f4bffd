/*
 * ButterKnife binder that finds R.id.gridView in the source and assigns it to the activity's
 * gridView field, failing if the view is missing; unbind clears that field.
 */
package com.renletix.aixuebentea.ui.common;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class VideoFileActivity$$ViewBinder<T extends VideoFileActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
  }

  @Override public void unbind(T target) {
    target.gridView = null;
  }
}
