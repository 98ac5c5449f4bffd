/*
 * Connects the ten row views of an offline-paper list item to the fields of
 * PaperOfflineAdapter.ViewHolder and releases them again. ButterKnife.bind in the holder's
 * constructor reaches bind here, and unbind nulls the same ten fields.
 */
package com.renletix.aixuebentea.adapter.paperoffline;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class PaperOfflineAdapter$ViewHolder$$ViewBinder<T extends PaperOfflineAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up each id under source and casts it to its field's type: ivMore to ImageView, the ll
   * fields to LinearLayout and the rest to TextView. In ButterKnife an absent id or a wrong type
   * raises an error at bind time, rather than leaving a null field for later clicks to hit.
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
    view = finder.findRequiredView(source, R.id.llStudent, "field 'llStudent'");
    target.llStudent = finder.castView(view, R.id.llStudent, "field 'llStudent'");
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
   * Clears every field that bind assigned, so the holder stops referencing the row's views; any
   * later use of these fields sees null.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvSubjectName = null;
    target.ivMore = null;
    target.examTime = null;
    target.groupUser = null;
    target.llStudent = null;
    target.llQuestion = null;
    target.tvCount = null;
    target.llNoUpload = null;
    target.tvNoUploadCount = null;
  }
}
