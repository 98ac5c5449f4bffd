/*
 * Fills the three view fields of a CategoryItemAddView from an inflated view tree and clears them
 * on unbind. bind looks up each id in source, casts the view found to the field's type and stores
 * it. A missing id makes findRequiredView fail with the quoted field description instead of
 * leaving the field null.
 */
package com.renletix.aixuebentea.ui.lesson.widget.game;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.XUIWrapContentListView;

public class CategoryItemAddView$$ViewBinder<T extends CategoryItemAddView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.etContent, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.etContent, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops this view's references to its child views; the view must be bound
    // again before any method that uses them.
    target.tvNumber = null;
    target.etContent = null;
    target.listView = null;
  }
}
