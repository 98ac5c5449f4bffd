/*
 * Connects the four view fields of a row holder in the unreleased-paper list to the views with
 * matching ids, and releases them again.
 */
package com.renletix.aixuebentea.adapter.paper;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class PaperUnReleaseListAdapter$ViewHolder$$ViewBinder<T extends PaperUnReleaseListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up in the source by id and cast to its declared type; the quoted
   * description names the field in the error raised when a required view is absent.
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

  /**
   * Nulls every bound field so the holder keeps no reference to the row's views.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvSubjectName = null;
    target.llEdit = null;
    target.llDelete = null;
  }
}
