/*
 * Binds AlbumActivity's gridView field to the view with id gridView when bind runs, failing if the
 * view is missing, and clears the field on unbind.
 */
package com.renletix.aixuebentea.ui;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class AlbumActivity$$ViewBinder<T extends AlbumActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
  }

  @Override public void unbind(T target) {
    target.gridView = null;
  }
}
