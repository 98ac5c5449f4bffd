/*
 * Fills the view fields of StudentTaskListAdapter.ViewHolder from a row view and clears them
 * again. bind looks up nine views by id in the source and casts each one to its field's type, so
 * the row layout must contain every one of these ids. ButterKnife's findRequiredView throws when
 * an id is missing, and castView throws when the view has another type. unbind nulls exactly the
 * fields that bind set, and is meant to follow bind.
 */
package com.renletix.aixuebentea.adapter.count;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class StudentTaskListAdapter$ViewHolder$$ViewBinder<T extends StudentTaskListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference is reused for every lookup; each value is stored in the target before
    // the next lookup overwrites it.
    View view;
    // The quoted field name is used only to describe the failure if the id is absent or the view
    // has the wrong type.
    view = finder.findRequiredView(source, R.id.taskName, "field 'taskName'");
    target.taskName = (TextView) finder.castView(view, R.id.taskName, "field 'taskName'");
    view = finder.findRequiredView(source, R.id.tvSubjectName, "field 'tvSubjectName'");
    target.tvSubjectName = (TextView) finder.castView(view, R.id.tvSubjectName, "field 'tvSubjectName'");
    view = finder.findRequiredView(source, R.id.endTime, "field 'endTime'");
    target.endTime = (TextView) finder.castView(view, R.id.endTime, "field 'endTime'");
    view = finder.findRequiredView(source, R.id.llQuestion, "field 'llQuestion'");
    target.llQuestion = (LinearLayout) finder.castView(view, R.id.llQuestion, "field 'llQuestion'");
    view = finder.findRequiredView(source, R.id.tvQuestionCount, "field 'tvQuestionCount'");
    target.tvQuestionCount = (TextView) finder.castView(view, R.id.tvQuestionCount, "field 'tvQuestionCount'");
    view = finder.findRequiredView(source, R.id.llFeedback, "field 'llFeedback'");
    target.llFeedback = (LinearLayout) finder.castView(view, R.id.llFeedback, "field 'llFeedback'");
    view = finder.findRequiredView(source, R.id.tvFeedbackCount, "field 'tvFeedbackCount'");
    target.tvFeedbackCount = (TextView) finder.castView(view, R.id.tvFeedbackCount, "field 'tvFeedbackCount'");
    view = finder.findRequiredView(source, R.id.llNote, "field 'llNote'");
    target.llNote = (LinearLayout) finder.castView(view, R.id.llNote, "field 'llNote'");
    view = finder.findRequiredView(source, R.id.tvNoteCount, "field 'tvNoteCount'");
    target.tvNoteCount = (TextView) finder.castView(view, R.id.tvNoteCount, "field 'tvNoteCount'");
  }

  @Override
  public void unbind(T target) {
    target.taskName = null;
    target.tvSubjectName = null;
    target.endTime = null;
    target.llQuestion = null;
    target.tvQuestionCount = null;
    target.llFeedback = null;
    target.tvFeedbackCount = null;
    target.llNote = null;
    target.tvNoteCount = null;
  }
}
