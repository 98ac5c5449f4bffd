/*
 * Binds the two views of a TiKuGradeEditionListAdapter.ChildViewHolder, the edition name text and
 * the selection image, by id from the row. Both views must exist and are cast to their field
 * types, and unbind sets both fields back to null.
 */
package com.renletix.aixuebentea.adapter.paper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class TiKuGradeEditionListAdapter$ChildViewHolder$$ViewBinder<T extends TiKuGradeEditionListAdapter.ChildViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvChild, "field 'tvChild'");
    target.tvChild = (TextView) finder.castView(view, R.id.tvChild, "field 'tvChild'");
    view = finder.findRequiredView(source, R.id.imgSelect, "field 'imgSelect'");
    target.imgSelect = (ImageView) finder.castView(view, R.id.imgSelect, "field 'imgSelect'");
  }

  @Override public void unbind(T target) {
    target.tvChild = null;
    target.imgSelect = null;
  }
}
