/*
 * Finds the five required text views of a student paper row by resource id, casts each to its
 * field's type and assigns it onto StudentPaperAdapter.ViewHolder. unbind clears the same fields.
 */
package com.renletix.aixuebentea.adapter.paper;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class StudentPaperAdapter$ViewHolder$$ViewBinder<T extends StudentPaperAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * findRequiredView fails with a message naming the field if an id is absent from the row layout.
   * castView fails if the view found is not a TextView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.paperName, "field 'paperName'");
    target.paperName = finder.castView(view, R.id.paperName, "field 'paperName'");
    view = finder.findRequiredView(source, R.id.tvSubjectName, "field 'tvSubjectName'");
    target.tvSubjectName = finder.castView(view, R.id.tvSubjectName, "field 'tvSubjectName'");
    view = finder.findRequiredView(source, R.id.tvQuestionMsg, "field 'tvQuestionMsg'");
    target.tvQuestionMsg = finder.castView(view, R.id.tvQuestionMsg, "field 'tvQuestionMsg'");
    view = finder.findRequiredView(source, R.id.endTime, "field 'endTime'");
    target.endTime = finder.castView(view, R.id.endTime, "field 'endTime'");
    view = finder.findRequiredView(source, R.id.tvQuestion, "field 'tvQuestion'");
    target.tvQuestion = finder.castView(view, R.id.tvQuestion, "field 'tvQuestion'");
  }

  /**
   * Nulls all five fields set in bind, so the holder drops its references to the row's views.
   */
  @Override public void unbind(T target) {
    target.paperName = null;
    target.tvSubjectName = null;
    target.tvQuestionMsg = null;
    target.endTime = null;
    target.tvQuestion = null;
  }
}
