/*
 * Binds the fifteen views of a TeacherTaskListAdapter.ViewHolder: nine TextViews, one ImageView
 * and five LinearLayout blocks. bind finds each view by id in the row and casts it to the field's
 * declared type. unbind resets all fifteen fields to null so the holder drops its view references.
 */
package com.renletix.aixuebentea.adapter.count;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class TeacherTaskListAdapter$ViewHolder$$ViewBinder<T extends com.renletix.aixuebentea.adapter.count.TeacherTaskListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * Each lookup is independent, so the order of the pairs does not matter. It differs slightly
   * from the field order in ViewHolder, with llFeedback and llQuestion bound last. A missing id or
   * a view of an unexpected type ends binding with an error that names the field from the quoted
   * description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.taskName, "field 'taskName'");
    target.taskName = finder.castView(view, R.id.taskName, "field 'taskName'");
    view = finder.findRequiredView(source, R.id.tvSubjectName, "field 'tvSubjectName'");
    target.tvSubjectName = finder.castView(view, R.id.tvSubjectName, "field 'tvSubjectName'");
    view = finder.findRequiredView(source, R.id.endTime, "field 'endTime'");
    target.endTime = finder.castView(view, R.id.endTime, "field 'endTime'");
    view = finder.findRequiredView(source, R.id.groupUser, "field 'groupUser'");
    target.groupUser = finder.castView(view, R.id.groupUser, "field 'groupUser'");
    // ivMore is cast to ImageView, the declared type of the field. A view of another type under
    // this id would fail here rather than later in the adapter.
    view = finder.findRequiredView(source, R.id.ivMore, "field 'ivMore'");
    target.ivMore = finder.castView(view, R.id.ivMore, "field 'ivMore'");
    view = finder.findRequiredView(source, R.id.tvQuestionCount, "field 'tvQuestionCount'");
    target.tvQuestionCount = finder.castView(view, R.id.tvQuestionCount, "field 'tvQuestionCount'");
    view = finder.findRequiredView(source, R.id.tvFeedbackCount, "field 'tvFeedbackCount'");
    target.tvFeedbackCount = finder.castView(view, R.id.tvFeedbackCount, "field 'tvFeedbackCount'");
    // The five ll fields are LinearLayout containers, each holding one of the count TextViews. The
    // adapter sets text only on the inner TextViews, and the containers are only bound.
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
   * Clears exactly the fifteen fields that bind assigns. A field added to ViewHolder needs a line
   * in both methods.
   */
  @Override public void unbind(T target) {
    target.taskName = null;
    target.tvSubjectName = null;
    target.endTime = null;
    target.groupUser = null;
    target.ivMore = null;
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
