/*
 * Binds the expandListView view from the source layout into a TiKuEditionActivity field on bind,
 * and nulls that field on unbind. findRequiredView fails if the id is missing from the layout.
 */
package com.renletix.aixuebentea.ui.paper.tiku;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class TiKuEditionActivity$$ViewBinder<T extends TiKuEditionActivity> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.expandListView, "field 'expandListView'");
    target.expandListView = finder.castView(view, R.id.expandListView, "field 'expandListView'");
  }

  public void unbind(T target) {
    target.expandListView = null;
  }
}
