/*
 * Looks up the five required text views of a report paper row by resource id and assigns each one,
 * cast to its field's type, onto a ReportPaperAdapter.ViewHolder. unbind later clears those same
 * fields. Because findRequiredView is used, a row layout that lacks one of these ids fails during
 * bind with a message that names the field.
 */
package com.renletix.aixuebentea.adapter.paper;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class ReportPaperAdapter$ViewHolder$$ViewBinder<T extends ReportPaperAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * One local View is reused for each lookup. castView casts to the declared field type, so a view
   * of the wrong class under an id fails here and not on first use.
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
    view = finder.findRequiredView(source, R.id.tvReport, "field 'tvReport'");
    target.tvReport = finder.castView(view, R.id.tvReport, "field 'tvReport'");
  }

  /**
   * Nulls each field set in bind, so the holder no longer refers to the row's views.
   */
  @Override public void unbind(T target) {
    target.paperName = null;
    target.tvSubjectName = null;
    target.tvQuestionMsg = null;
    target.endTime = null;
    target.tvReport = null;
  }
}
