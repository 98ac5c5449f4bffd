/*
 * Connects each widget field of a published-task row holder to its view in the row layout, and
 * releases them again, through ButterKnife's ViewBinder contract. bind looks up each id in the
 * source with the given Finder and casts the view to the field's declared type before assigning
 * it. A required view that is absent makes the lookup fail, with the quoted field description in
 * the error. unbind clears the same sixteen fields. TaskAdapter's holder constructor calls
 * ButterKnife.bind, so the fields are filled before the adapter reads them.
 */
package com.renletix.aixuebentea.adapter.task;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class TaskAdapter$PublishViewHolder$$ViewBinder<T extends TaskAdapter.PublishViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is paired with a cast, so a layout whose view under an id has the wrong widget
   * type fails here at bind time. It does not fail later, when the adapter calls setText or
   * setOnClickListener on that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument is only text for the error raised when the id is missing from the row. It
    // names the field so the failing binding can be traced.
    view = finder.findRequiredView(source, R.id.taskName, "field 'taskName'");
    target.taskName = finder.castView(view, R.id.taskName, "field 'taskName'");
    view = finder.findRequiredView(source, R.id.tvSubjectName, "field 'tvSubjectName'");
    target.tvSubjectName = finder.castView(view, R.id.tvSubjectName, "field 'tvSubjectName'");
    view = finder.findRequiredView(source, R.id.endTime, "field 'endTime'");
    target.endTime = finder.castView(view, R.id.endTime, "field 'endTime'");
    view = finder.findRequiredView(source, R.id.groupUser, "field 'groupUser'");
    target.groupUser = finder.castView(view, R.id.groupUser, "field 'groupUser'");
    view = finder.findRequiredView(source, R.id.ivMore, "field 'ivMore'");
    target.ivMore = finder.castView(view, R.id.ivMore, "field 'ivMore'");
    view = finder.findRequiredView(source, R.id.tvExam, "field 'tvExam'");
    target.tvExam = finder.castView(view, R.id.tvExam, "field 'tvExam'");
    view = finder.findRequiredView(source, R.id.tvQuestionCount, "field 'tvQuestionCount'");
    target.tvQuestionCount = finder.castView(view, R.id.tvQuestionCount, "field 'tvQuestionCount'");
    view = finder.findRequiredView(source, R.id.tvFeedbackCount, "field 'tvFeedbackCount'");
    target.tvFeedbackCount = finder.castView(view, R.id.tvFeedbackCount, "field 'tvFeedbackCount'");
    view = finder.findRequiredView(source, R.id.llQuestionComment, "field 'llQuestionComment'");
    target.llQuestionComment = finder.castView(view, R.id.llQuestionComment, "field 'llQuestionComment'");
    view = finder.findRequiredView(source, R.id.tvQuestionCommentCount, "field 'tvQuestionCommentCount'");
    target.tvQuestionCommentCount = finder.castView(view, R.id.tvQuestionCommentCount, "field 'tvQuestionCommentCount'");
    view = finder.findRequiredView(source, R.id.llNote, "field 'llNote'");
    target.llNote = finder.castView(view, R.id.llNote, "field 'llNote'");
    view = finder.findRequiredView(source, R.id.tvNoteCount, "field 'tvNoteCount'");
    target.tvNoteCount = finder.castView(view, R.id.tvNoteCount, "field 'tvNoteCount'");
    view = finder.findRequiredView(source, R.id.llFinish, "field 'llFinish'");
    target.llFinish = finder.castView(view, R.id.llFinish, "field 'llFinish'");
    view = finder.findRequiredView(source, R.id.tvFinishCount, "field 'tvFinishCount'");
    target.tvFinishCount = finder.castView(view, R.id.tvFinishCount, "field 'tvFinishCount'");
    view = finder.findRequiredView(source, R.id.llFeedback, "field 'llFeedback'");
    target.llFeedback = finder.castView(view, R.id.llFeedback, "field 'llFeedback'");
    view = finder.findRequiredView(source, R.id.llQuestion, "field 'llQuestion'");
    target.llQuestion = finder.castView(view, R.id.llQuestion, "field 'llQuestion'");
  }

  /**
   * Nulls every field bound above so the holder no longer references the row's views. After this
   * the holder must be bound again before its fields are used.
   */
  @Override public void unbind(T target) {
    target.taskName = null;
    target.tvSubjectName = null;
    target.endTime = null;
    target.groupUser = null;
    target.ivMore = null;
    target.tvExam = null;
    target.tvQuestionCount = null;
    target.tvFeedbackCount = null;
    target.llQuestionComment = null;
    target.tvQuestionCommentCount = null;
    target.llNote = null;
    target.tvNoteCount = null;
    target.llFinish = null;
    target.tvFinishCount = null;
    target.llFeedback = null;
    target.llQuestion = null;
  }
}
