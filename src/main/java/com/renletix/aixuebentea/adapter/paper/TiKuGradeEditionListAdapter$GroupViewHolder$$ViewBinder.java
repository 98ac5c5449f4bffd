/*
 * Binds the grade name text and the expand indicator image of a
 * TiKuGradeEditionListAdapter.GroupViewHolder by id. It fails through the ButterKnife Finder if
 * either view is missing or of the wrong type, and unbind sets both fields back to null.
 */
package com.renletix.aixuebentea.adapter.paper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class TiKuGradeEditionListAdapter$GroupViewHolder$$ViewBinder<T extends TiKuGradeEditionListAdapter.GroupViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvGroup, "field 'tvGroup'");
    target.tvGroup = (TextView) finder.castView(view, R.id.tvGroup, "field 'tvGroup'");
    view = finder.findRequiredView(source, R.id.imgGroup, "field 'imgGroup'");
    target.imgGroup = (ImageView) finder.castView(view, R.id.imgGroup, "field 'imgGroup'");
  }

  @Override public void unbind(T target) {
    target.tvGroup = null;
    target.imgGroup = null;
  }
}
