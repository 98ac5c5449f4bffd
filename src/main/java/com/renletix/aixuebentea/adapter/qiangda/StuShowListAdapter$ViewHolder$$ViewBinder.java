/*
 * Binds the four views of a student show row to the matching fields of a
 * StuShowListAdapter.ViewHolder, and unbind releases them again.
 */
package com.renletix.aixuebentea.adapter.qiangda;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class StuShowListAdapter$ViewHolder$$ViewBinder<T extends StuShowListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not found under source, using the quoted field name
    // in the message. castView then assigns the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.tvGroupName, "field 'tvGroupName'");
    target.tvGroupName = finder.castView(view, R.id.tvGroupName, "field 'tvGroupName'");
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.llFile, "field 'llFile'");
    target.llFile = finder.castView(view, R.id.llFile, "field 'llFile'");
    view = finder.findRequiredView(source, R.id.tfFile, "field 'tfFile'");
    target.tfFile = finder.castView(view, R.id.tfFile, "field 'tfFile'");
  }

  /**
   * Clears exactly the four fields that bind set, so the holder no longer holds the row's views.
   */
  @Override public void unbind(T target) {
    target.tvGroupName = null;
    target.text = null;
    target.llFile = null;
    target.tfFile = null;
  }
}
