/*
 * Binds the activity's required grid view into its field by id and cast. The unbind method sets
 * that field back to null so the activity no longer holds the view.
 */
package com.renletix.aixuebentea.ui.schadmin;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class SchAdminHomeActivity$$ViewBinder<T extends SchAdminHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
  }

  @Override public void unbind(T target) {
    target.gridView = null;
  }
}
