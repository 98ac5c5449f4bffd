/*
 * Fills the four view fields of PaperAdapter.UnPublishViewHolder from an unpublished-paper row by
 * resource id, and nulls them again on unbind.
 */
package com.renletix.aixuebentea.adapter.paper;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class PaperAdapter$UnPublishViewHolder$$ViewBinder<T extends PaperAdapter.UnPublishViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * A missing id or a view of the wrong type makes the finder raise an error that names the quoted
   * field, so the layout and the holder must keep the same ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvSubjectName, "field 'tvSubjectName'");
    target.tvSubjectName = finder.castView(view, R.id.tvSubjectName, "field 'tvSubjectName'");
    view = finder.findRequiredView(source, R.id.llEdit, "field 'llEdit'");
    target.llEdit = finder.castView(view, R.id.llEdit, "field 'llEdit'");
    view = finder.findRequiredView(source, R.id.llDelete, "field 'llDelete'");
    target.llDelete = finder.castView(view, R.id.llDelete, "field 'llDelete'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvSubjectName = null;
    target.llEdit = null;
    target.llDelete = null;
  }
}
