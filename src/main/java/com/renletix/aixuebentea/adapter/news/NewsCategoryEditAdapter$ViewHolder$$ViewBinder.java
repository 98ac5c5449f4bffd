/*
 * Binds the seven views of an editable category row onto NewsCategoryEditAdapter.ViewHolder: the
 * name and order texts, the edit, delete and clear containers, and the parent container with its
 * text. bind finds each view by id and casts it to the field's type. unbind nulls the same fields.
 */
package com.renletix.aixuebentea.adapter.news;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class NewsCategoryEditAdapter$ViewHolder$$ViewBinder<T extends NewsCategoryEditAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id is required, so the edit row layout must contain all seven views. This includes
   * llParent, which the adapter may hide, since hiding a view does not remove it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvOrder, "field 'tvOrder'");
    target.tvOrder = finder.castView(view, R.id.tvOrder, "field 'tvOrder'");
    view = finder.findRequiredView(source, R.id.llEdit, "field 'llEdit'");
    target.llEdit = finder.castView(view, R.id.llEdit, "field 'llEdit'");
    view = finder.findRequiredView(source, R.id.llDelete, "field 'llDelete'");
    target.llDelete = finder.castView(view, R.id.llDelete, "field 'llDelete'");
    view = finder.findRequiredView(source, R.id.llClear, "field 'llClear'");
    target.llClear = finder.castView(view, R.id.llClear, "field 'llClear'");
    view = finder.findRequiredView(source, R.id.llParent, "field 'llParent'");
    target.llParent = finder.castView(view, R.id.llParent, "field 'llParent'");
    view = finder.findRequiredView(source, R.id.tvParent, "field 'tvParent'");
    target.tvParent = finder.castView(view, R.id.tvParent, "field 'tvParent'");
  }

  /**
   * Nulling the fields drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvOrder = null;
    target.llEdit = null;
    target.llDelete = null;
    target.llClear = null;
    target.llParent = null;
    target.tvParent = null;
  }
}
