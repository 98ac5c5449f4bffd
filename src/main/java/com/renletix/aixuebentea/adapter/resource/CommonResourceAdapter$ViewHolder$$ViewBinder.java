/*
 * Looks up the six views of a resource list row, stores them in a
 * CommonResourceAdapter.ViewHolder, and nulls them again on unbind.
 */
package com.renletix.aixuebentea.adapter.resource;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class CommonResourceAdapter$ViewHolder$$ViewBinder<T extends CommonResourceAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent under source, naming the field in the message.
    // castView converts each view to the field's declared type, so a layout view of another type
    // fails here rather than later in getView.
    view = finder.findRequiredView(source, R.id.imgIcon, "field 'imgIcon'");
    target.imgIcon = finder.castView(view, R.id.imgIcon, "field 'imgIcon'");
    view = finder.findRequiredView(source, R.id.imgShare, "field 'imgShare'");
    target.imgShare = finder.castView(view, R.id.imgShare, "field 'imgShare'");
    view = finder.findRequiredView(source, R.id.imgDownload, "field 'imgDownload'");
    target.imgDownload = finder.castView(view, R.id.imgDownload, "field 'imgDownload'");
    view = finder.findRequiredView(source, R.id.imgRight, "field 'imgRight'");
    target.imgRight = finder.castView(view, R.id.imgRight, "field 'imgRight'");
    view = finder.findRequiredView(source, R.id.txtName, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.txtName, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.txtTime, "field 'txtTime'");
    target.txtTime = finder.castView(view, R.id.txtTime, "field 'txtTime'");
  }

  /**
   * Clears only the six view fields that bind set. The holder's saved defaultScaleType is left as
   * it is.
   */
  @Override public void unbind(T target) {
    target.imgIcon = null;
    target.imgShare = null;
    target.imgDownload = null;
    target.imgRight = null;
    target.txtName = null;
    target.txtTime = null;
  }
}
