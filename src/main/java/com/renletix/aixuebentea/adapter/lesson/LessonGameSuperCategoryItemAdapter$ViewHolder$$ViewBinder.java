/*
 * Ties the super-category row holder to its views. bind resolves tvNumber, etContent, tvAdd, tvUp,
 * tvDown and tvRemove by id within source, casts each to its field's type and assigns it. unbind
 * sets all six back to null. Because each lookup goes through findRequiredView, binding fails with
 * the field's name if the layout lacks one of these ids.
 */
package com.renletix.aixuebentea.adapter.lesson;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class LessonGameSuperCategoryItemAdapter$ViewHolder$$ViewBinder<T extends LessonGameSuperCategoryItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.etContent, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.etContent, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.tvAdd, "field 'tvAdd'");
    target.tvAdd = finder.castView(view, R.id.tvAdd, "field 'tvAdd'");
    view = finder.findRequiredView(source, R.id.tvUp, "field 'tvUp'");
    target.tvUp = finder.castView(view, R.id.tvUp, "field 'tvUp'");
    view = finder.findRequiredView(source, R.id.tvDown, "field 'tvDown'");
    target.tvDown = finder.castView(view, R.id.tvDown, "field 'tvDown'");
    view = finder.findRequiredView(source, R.id.tvRemove, "field 'tvRemove'");
    target.tvRemove = finder.castView(view, R.id.tvRemove, "field 'tvRemove'");
  }

  /**
   * Clears every view field set by bind.
   */
  @Override
  public void unbind(T target) {
    target.tvNumber = null;
    target.etContent = null;
    target.tvAdd = null;
    target.tvUp = null;
    target.tvDown = null;
    target.tvRemove = null;
  }
}
