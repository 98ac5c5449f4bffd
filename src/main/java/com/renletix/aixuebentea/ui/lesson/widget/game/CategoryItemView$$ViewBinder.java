/*
 * Fills the tvNumber, tvName and llItem fields of a CategoryItemView from an inflated view tree,
 * and sets them back to null on unbind. Each field is found by id in source and cast to the
 * field's type. findRequiredView fails with the quoted description when an id is absent.
 */
package com.renletix.aixuebentea.ui.lesson.widget.game;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class CategoryItemView$$ViewBinder<T extends CategoryItemView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.llItem, "field 'llItem'");
    target.llItem = finder.castView(view, R.id.llItem, "field 'llItem'");
  }

  @Override
  public void unbind(T target) {
    target.tvNumber = null;
    target.tvName = null;
    target.llItem = null;
  }
}
