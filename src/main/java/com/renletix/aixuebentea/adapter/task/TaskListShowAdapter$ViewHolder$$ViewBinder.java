/*
 * Connects each of the nine view fields of the task row holder to the view with the matching id
 * under a source root, and nulls them all again on unbind. bind has to run before the adapter
 * touches any field, and after unbind every field is null.
 */
package com.renletix.aixuebentea.adapter.task;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class TaskListShowAdapter$ViewHolder$$ViewBinder<T extends TaskListShowAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is a required one, so a layout missing any of these ids makes bind fail at once
    // instead of leaving a null field. castView then hands the found view back as the field's
    // declared widget type.
    view = finder.findRequiredView(source, R.id.taskName, "field 'taskName'");
    target.taskName = finder.castView(view, R.id.taskName, "field 'taskName'");
    view = finder.findRequiredView(source, R.id.tvSubjectName, "field 'tvSubjectName'");
    target.tvSubjectName = finder.castView(view, R.id.tvSubjectName, "field 'tvSubjectName'");
    view = finder.findRequiredView(source, R.id.ivMore, "field 'ivMore'");
    target.ivMore = finder.castView(view, R.id.ivMore, "field 'ivMore'");
    view = finder.findRequiredView(source, R.id.endTime, "field 'endTime'");
    target.endTime = finder.castView(view, R.id.endTime, "field 'endTime'");
    view = finder.findRequiredView(source, R.id.groupUser, "field 'groupUser'");
    target.groupUser = finder.castView(view, R.id.groupUser, "field 'groupUser'");
    view = finder.findRequiredView(source, R.id.tvQuestionCount, "field 'tvQuestionCount'");
    target.tvQuestionCount = finder.castView(view, R.id.tvQuestionCount, "field 'tvQuestionCount'");
    view = finder.findRequiredView(source, R.id.tvFeedbackCount, "field 'tvFeedbackCount'");
    target.tvFeedbackCount = finder.castView(view, R.id.tvFeedbackCount, "field 'tvFeedbackCount'");
    view = finder.findRequiredView(source, R.id.llQuestionCount, "field 'llQuestionCount'");
    target.llQuestionCount = finder.castView(view, R.id.llQuestionCount, "field 'llQuestionCount'");
    view = finder.findRequiredView(source, R.id.llFeedbackCount, "field 'llFeedbackCount'");
    target.llFeedbackCount = finder.castView(view, R.id.llFeedbackCount, "field 'llFeedbackCount'");
  }

  /**
   * Dropping the references lets the row's views be released while the holder object itself may
   * live on; any later use of a field meets null.
   */
  @Override public void unbind(T target) {
    target.taskName = null;
    target.tvSubjectName = null;
    target.ivMore = null;
    target.endTime = null;
    target.groupUser = null;
    target.tvQuestionCount = null;
    target.tvFeedbackCount = null;
    target.llQuestionCount = null;
    target.llFeedbackCount = null;
  }
}
