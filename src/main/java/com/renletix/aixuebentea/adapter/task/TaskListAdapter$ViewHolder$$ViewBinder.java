/*
 * Wires the eleven view fields of a TaskListAdapter.ViewHolder. bind looks up each required view
 * by its resource id in the source and casts it into the matching holder field. unbind sets every
 * one of those same fields back to null. bind must run before the holder's fields are read, and
 * after unbind they are all null.
 */
package com.renletix.aixuebentea.adapter.task;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class TaskListAdapter$ViewHolder$$ViewBinder<T extends TaskListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error raised when the id is not found in
    // source, so a layout lacking any of these ids makes bind fail rather than leave a null field.
    view = finder.findRequiredView(source, R.id.taskName, "field 'taskName'");
    target.taskName = finder.castView(view, R.id.taskName, "field 'taskName'");
    view = finder.findRequiredView(source, R.id.tvSubjectName, "field 'tvSubjectName'");
    target.tvSubjectName = finder.castView(view, R.id.tvSubjectName, "field 'tvSubjectName'");
    view = finder.findRequiredView(source, R.id.endTime, "field 'endTime'");
    target.endTime = finder.castView(view, R.id.endTime, "field 'endTime'");
    view = finder.findRequiredView(source, R.id.groupUser, "field 'groupUser'");
    target.groupUser = finder.castView(view, R.id.groupUser, "field 'groupUser'");
    view = finder.findRequiredView(source, R.id.tvQuestionCount, "field 'tvQuestionCount'");
    target.tvQuestionCount = finder.castView(view, R.id.tvQuestionCount, "field 'tvQuestionCount'");
    view = finder.findRequiredView(source, R.id.tvFeedbackCount, "field 'tvFeedbackCount'");
    target.tvFeedbackCount = finder.castView(view, R.id.tvFeedbackCount, "field 'tvFeedbackCount'");
    view = finder.findRequiredView(source, R.id.llOperate, "field 'llOperate'");
    target.llOperate = finder.castView(view, R.id.llOperate, "field 'llOperate'");
    view = finder.findRequiredView(source, R.id.llStudyInfo, "field 'llStudyInfo'");
    target.llStudyInfo = finder.castView(view, R.id.llStudyInfo, "field 'llStudyInfo'");
    view = finder.findRequiredView(source, R.id.llQuestionComment, "field 'llQuestionComment'");
    target.llQuestionComment = finder.castView(view, R.id.llQuestionComment, "field 'llQuestionComment'");
    view = finder.findRequiredView(source, R.id.llFeedback, "field 'llFeedback'");
    target.llFeedback = finder.castView(view, R.id.llFeedback, "field 'llFeedback'");
    view = finder.findRequiredView(source, R.id.llQuestion, "field 'llQuestion'");
    target.llQuestion = finder.castView(view, R.id.llQuestion, "field 'llQuestion'");
  }

  /**
   * Clears exactly the fields bind assigned, so the holder stops referencing the row's views; a
   * field added to bind needs a matching null here.
   */
  @Override public void unbind(T target) {
    target.taskName = null;
    target.tvSubjectName = null;
    target.endTime = null;
    target.groupUser = null;
    target.tvQuestionCount = null;
    target.tvFeedbackCount = null;
    target.llOperate = null;
    target.llStudyInfo = null;
    target.llQuestionComment = null;
    target.llFeedback = null;
    target.llQuestion = null;
  }
}
