/*
 * Looks up the ten views of a homework row holder by resource id within the source, assigns each
 * to the matching holder field, and nulls all ten on unbind. The three count texts and their three
 * enclosing click areas are bound separately, so the adapter can set text and listeners on each
 * independently.
 */
package com.renletix.aixuebentea.adapter.count;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class StudentHomeworkListAdapter$ViewHolder$$ViewBinder<T extends StudentHomeworkListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws when the id is missing from the source, so the row layout must carry
    // every id here; the quoted string only names the field in that error.
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvSubjectName, "field 'tvSubjectName'");
    target.tvSubjectName = finder.castView(view, R.id.tvSubjectName, "field 'tvSubjectName'");
    view = finder.findRequiredView(source, R.id.endTime, "field 'endTime'");
    target.endTime = finder.castView(view, R.id.endTime, "field 'endTime'");
    view = finder.findRequiredView(source, R.id.tvShow, "field 'tvShow'");
    target.tvShow = finder.castView(view, R.id.tvShow, "field 'tvShow'");
    view = finder.findRequiredView(source, R.id.llQuestion, "field 'llQuestion'");
    target.llQuestion = finder.castView(view, R.id.llQuestion, "field 'llQuestion'");
    view = finder.findRequiredView(source, R.id.tvQuestionCount, "field 'tvQuestionCount'");
    target.tvQuestionCount = finder.castView(view, R.id.tvQuestionCount, "field 'tvQuestionCount'");
    view = finder.findRequiredView(source, R.id.llFeedback, "field 'llFeedback'");
    target.llFeedback = finder.castView(view, R.id.llFeedback, "field 'llFeedback'");
    view = finder.findRequiredView(source, R.id.tvFeedbackCount, "field 'tvFeedbackCount'");
    target.tvFeedbackCount = finder.castView(view, R.id.tvFeedbackCount, "field 'tvFeedbackCount'");
    view = finder.findRequiredView(source, R.id.llNote, "field 'llNote'");
    target.llNote = finder.castView(view, R.id.llNote, "field 'llNote'");
    view = finder.findRequiredView(source, R.id.tvNoteCount, "field 'tvNoteCount'");
    target.tvNoteCount = finder.castView(view, R.id.tvNoteCount, "field 'tvNoteCount'");
  }

  /**
   * Clearing the fields drops the holder's references to the row's views; the holder must be bound
   * again before its views are used.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvSubjectName = null;
    target.endTime = null;
    target.tvShow = null;
    target.llQuestion = null;
    target.tvQuestionCount = null;
    target.llFeedback = null;
    target.tvFeedbackCount = null;
    target.llNote = null;
    target.tvNoteCount = null;
  }
}
