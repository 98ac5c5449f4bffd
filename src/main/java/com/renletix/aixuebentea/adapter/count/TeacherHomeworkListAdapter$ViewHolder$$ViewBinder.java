/*
 * Fills the thirteen view fields of a TeacherHomeworkListAdapter.ViewHolder from one homework row,
 * and releases them again. ButterKnife.bind, called from the ViewHolder constructor, reaches bind
 * with the row view as source. Each field is found by its id and then cast to the field's declared
 * type, either TextView, ImageView or LinearLayout. unbind sets the same thirteen fields back to
 * null, so the holder no longer keeps those views.
 */
package com.renletix.aixuebentea.adapter.count;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class TeacherHomeworkListAdapter$ViewHolder$$ViewBinder<T extends TeacherHomeworkListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in the order written. They stop at the first id that is missing from the layout,
   * or at the first view whose type does not match its field. Fields assigned before that point
   * stay set, and later ones stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name appears only in the error text when the lookup or the cast fails.
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvSubjectName, "field 'tvSubjectName'");
    target.tvSubjectName = finder.castView(view, R.id.tvSubjectName, "field 'tvSubjectName'");
    view = finder.findRequiredView(source, R.id.ivMore, "field 'ivMore'");
    target.ivMore = finder.castView(view, R.id.ivMore, "field 'ivMore'");
    view = finder.findRequiredView(source, R.id.endTime, "field 'endTime'");
    target.endTime = finder.castView(view, R.id.endTime, "field 'endTime'");
    view = finder.findRequiredView(source, R.id.groupUser, "field 'groupUser'");
    target.groupUser = finder.castView(view, R.id.groupUser, "field 'groupUser'");
    view = finder.findRequiredView(source, R.id.tvFinishCount, "field 'tvFinishCount'");
    target.tvFinishCount = finder.castView(view, R.id.tvFinishCount, "field 'tvFinishCount'");
    view = finder.findRequiredView(source, R.id.tvQuestionCount, "field 'tvQuestionCount'");
    target.tvQuestionCount = finder.castView(view, R.id.tvQuestionCount, "field 'tvQuestionCount'");
    view = finder.findRequiredView(source, R.id.llQuestion, "field 'llQuestion'");
    target.llQuestion = finder.castView(view, R.id.llQuestion, "field 'llQuestion'");
    view = finder.findRequiredView(source, R.id.llFinish, "field 'llFinish'");
    target.llFinish = finder.castView(view, R.id.llFinish, "field 'llFinish'");
    view = finder.findRequiredView(source, R.id.llCourseQuestion, "field 'llCourseQuestion'");
    target.llCourseQuestion = finder.castView(view, R.id.llCourseQuestion, "field 'llCourseQuestion'");
    view = finder.findRequiredView(source, R.id.llNote, "field 'llNote'");
    target.llNote = finder.castView(view, R.id.llNote, "field 'llNote'");
    view = finder.findRequiredView(source, R.id.tvNoteCount, "field 'tvNoteCount'");
    target.tvNoteCount = finder.castView(view, R.id.tvNoteCount, "field 'tvNoteCount'");
    view = finder.findRequiredView(source, R.id.tvShow, "field 'tvShow'");
    target.tvShow = finder.castView(view, R.id.tvShow, "field 'tvShow'");
  }

  /**
   * Clears every field that bind assigns. A field added to bind needs a matching line here, or its
   * view stays referenced after unbind.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvSubjectName = null;
    target.ivMore = null;
    target.endTime = null;
    target.groupUser = null;
    target.tvFinishCount = null;
    target.tvQuestionCount = null;
    target.llQuestion = null;
    target.llFinish = null;
    target.llCourseQuestion = null;
    target.llNote = null;
    target.tvNoteCount = null;
    target.tvShow = null;
  }
}
