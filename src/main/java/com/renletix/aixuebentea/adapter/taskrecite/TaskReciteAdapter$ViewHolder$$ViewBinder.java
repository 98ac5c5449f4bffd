/*
 * Looks up the nine views of a TaskReciteAdapter row by id and assigns them to the matching
 * ViewHolder fields. On unbind it sets all nine back to null.
 */
package com.renletix.aixuebentea.adapter.taskrecite;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class TaskReciteAdapter$ViewHolder$$ViewBinder<T extends TaskReciteAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is required. If the layout lacks any of these ids, findRequiredView fails with a
   * message naming the field. castView casts the found view to the field's declared type, such as
   * ImageView or LinearLayout, so a view of another type under one of these ids fails at this
   * point.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvSubjectName, "field 'tvSubjectName'");
    target.tvSubjectName = finder.castView(view, R.id.tvSubjectName, "field 'tvSubjectName'");
    view = finder.findRequiredView(source, R.id.ivMore, "field 'ivMore'");
    target.ivMore = finder.castView(view, R.id.ivMore, "field 'ivMore'");
    view = finder.findRequiredView(source, R.id.examTime, "field 'examTime'");
    target.examTime = finder.castView(view, R.id.examTime, "field 'examTime'");
    view = finder.findRequiredView(source, R.id.groupUser, "field 'groupUser'");
    target.groupUser = finder.castView(view, R.id.groupUser, "field 'groupUser'");
    view = finder.findRequiredView(source, R.id.llQuestion, "field 'llQuestion'");
    target.llQuestion = finder.castView(view, R.id.llQuestion, "field 'llQuestion'");
    view = finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tvCount, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.llNoUpload, "field 'llNoUpload'");
    target.llNoUpload = finder.castView(view, R.id.llNoUpload, "field 'llNoUpload'");
    view = finder.findRequiredView(source, R.id.tvNoUploadCount, "field 'tvNoUploadCount'");
    target.tvNoUploadCount = finder.castView(view, R.id.tvNoUploadCount, "field 'tvNoUploadCount'");
  }

  /**
   * Clearing every field drops the holder's references to the row views, so after unbinding the
   * holder no longer points at any view from that layout.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvSubjectName = null;
    target.ivMore = null;
    target.examTime = null;
    target.groupUser = null;
    target.llQuestion = null;
    target.tvCount = null;
    target.llNoUpload = null;
    target.tvNoUploadCount = null;
  }
}
