/*
 * Binds the four views of a selectable resource row to a CommonResourceShowAdapter.ViewHolder and
 * nulls them on unbind.
 */
package com.renletix.aixuebentea.adapter.resource;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class CommonResourceShowAdapter$ViewHolder$$ViewBinder<T extends CommonResourceShowAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing under source, naming the field. castView
    // converts each view to the field's declared type.
    view = finder.findRequiredView(source, R.id.imgIcon, "field 'imgIcon'");
    target.imgIcon = finder.castView(view, R.id.imgIcon, "field 'imgIcon'");
    view = finder.findRequiredView(source, R.id.imgChoose, "field 'imgChoose'");
    target.imgChoose = finder.castView(view, R.id.imgChoose, "field 'imgChoose'");
    view = finder.findRequiredView(source, R.id.txtName, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.txtName, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.txtTime, "field 'txtTime'");
    target.txtTime = finder.castView(view, R.id.txtTime, "field 'txtTime'");
  }

  /**
   * Clears the four view fields set by bind. defaultScaleType is left unchanged.
   */
  @Override public void unbind(T target) {
    target.imgIcon = null;
    target.imgChoose = null;
    target.txtName = null;
    target.txtTime = null;
  }
}
