/*
 * Connects the eight fields of OfflineExamListAdapter.ViewHolder to the views with the same ids in
 * an offlineexam_list_item row, and clears them in unbind. bind is reached through
 * ButterKnife.bind in the holder's constructor. Each findRequiredView fails with the quoted field
 * name when an id is missing. castView returns the view as the field's declared type. Despite
 * their names, tvEdit and tvDelete are LinearLayout fields, so the layout must place LinearLayouts
 * at those two ids.
 */
package com.renletix.aixuebentea.adapter.offlineexam;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class OfflineExamListAdapter$ViewHolder$$ViewBinder<T extends OfflineExamListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tvCount, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.tvSubjectName, "field 'tvSubjectName'");
    target.tvSubjectName = finder.castView(view, R.id.tvSubjectName, "field 'tvSubjectName'");
    view = finder.findRequiredView(source, R.id.tvEdit, "field 'tvEdit'");
    target.tvEdit = finder.castView(view, R.id.tvEdit, "field 'tvEdit'");
    view = finder.findRequiredView(source, R.id.tvDelete, "field 'tvDelete'");
    target.tvDelete = finder.castView(view, R.id.tvDelete, "field 'tvDelete'");
    view = finder.findRequiredView(source, R.id.tvScore, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tvScore, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
  }

  /**
   * Nulls every field bound above; the holder must not be used for display after this until bound
   * again.
   */
  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.tvCount = null;
    target.tvSubjectName = null;
    target.tvEdit = null;
    target.tvDelete = null;
    target.tvScore = null;
    target.tvDate = null;
    target.tvUserName = null;
  }
}
