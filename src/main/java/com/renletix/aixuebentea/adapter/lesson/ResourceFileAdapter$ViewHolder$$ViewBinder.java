/*
 * Binds the five views of one resource file row to the fields of ResourceFileAdapter.ViewHolder by
 * id, raising an error that names the field when an id is missing from the layout or its view has
 * another type, and sets all five back to null on unbind.
 */
package com.renletix.aixuebentea.adapter.lesson;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class ResourceFileAdapter$ViewHolder$$ViewBinder<T extends ResourceFileAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view only passes each found view on to castView.
    View view;
    view = finder.findRequiredView(source, R.id.imgChoose, "field 'imgChoose'");
    target.imgChoose = finder.castView(view, R.id.imgChoose, "field 'imgChoose'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.imgIcon, "field 'imgIcon'");
    target.imgIcon = finder.castView(view, R.id.imgIcon, "field 'imgIcon'");
    view = finder.findRequiredView(source, R.id.tvDetail, "field 'tvDetail'");
    target.tvDetail = finder.castView(view, R.id.tvDetail, "field 'tvDetail'");
    view = finder.findRequiredView(source, R.id.llLeft, "field 'llLeft'");
    target.llLeft = finder.castView(view, R.id.llLeft, "field 'llLeft'");
  }

  @Override
  public void unbind(T target) {
    target.imgChoose = null;
    target.tvName = null;
    target.imgIcon = null;
    target.tvDetail = null;
    target.llLeft = null;
  }
}
