/*
 * Binds the six views of one shared-paper row to the fields of a PaperShareAdapter.ViewHolder, and
 * releases them on unbind. bind finds each view by id and casts it to the field's type, so a
 * missing id or a view of another type makes binding fail with the field named in the error.
 */
package com.renletix.aixuebentea.adapter.paper;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.renletix.aixuebentea.R;

public class PaperShareAdapter$ViewHolder$$ViewBinder<T extends PaperShareAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvQuestionMsg, "field 'tvQuestionMsg'");
    target.tvQuestionMsg = finder.castView(view, R.id.tvQuestionMsg, "field 'tvQuestionMsg'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvCopy, "field 'tvCopy'");
    target.tvCopy = finder.castView(view, R.id.tvCopy, "field 'tvCopy'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'");
    target.imgPhoto = finder.castView(view, R.id.imgPhoto, "field 'imgPhoto'");
  }

  /**
   * Clears the same six fields that bind set, so the holder no longer references the row's views.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvQuestionMsg = null;
    target.tvTime = null;
    target.tvCopy = null;
    target.tvUserName = null;
    target.imgPhoto = null;
  }
}
