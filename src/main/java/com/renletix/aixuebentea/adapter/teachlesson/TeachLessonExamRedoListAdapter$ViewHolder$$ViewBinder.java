/*
 * Looks up each of the seven required views of a redo-list row by id and stores it, cast to the
 * field's type, in the matching ViewHolder field, while unbind clears those same fields.
 * ButterKnife calls bind when the holder's constructor runs ButterKnife.bind on the row view, and
 * calls unbind when that binding is released.
 */
package com.renletix.aixuebentea.adapter.teachlesson;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class TeachLessonExamRedoListAdapter$ViewHolder$$ViewBinder<T extends TeachLessonExamRedoListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // view, so every id here must exist in the row layout.
    view = finder.findRequiredView(source, R.id.tvPapername, "field 'paperName'");
    target.paperName = finder.castView(view, R.id.tvPapername, "field 'paperName'");
    view = finder.findRequiredView(source, R.id.tvPaperQuestion, "field 'paperQuestion'");
    target.paperQuestion = finder.castView(view, R.id.tvPaperQuestion, "field 'paperQuestion'");
    view = finder.findRequiredView(source, R.id.tvStartDate, "field 'startDate'");
    target.startDate = finder.castView(view, R.id.tvStartDate, "field 'startDate'");
    view = finder.findRequiredView(source, R.id.tvfinish, "field 'finished'");
    target.finished = finder.castView(view, R.id.tvfinish, "field 'finished'");
    view = finder.findRequiredView(source, R.id.btnDetail, "field 'btnDetail'");
    target.btnDetail = finder.castView(view, R.id.btnDetail, "field 'btnDetail'");
    view = finder.findRequiredView(source, R.id.btnRedo, "field 'btnRedo'");
    target.btnRedo = finder.castView(view, R.id.btnRedo, "field 'btnRedo'");
    view = finder.findRequiredView(source, R.id.btnMark, "field 'btnMark'");
    target.btnMark = finder.castView(view, R.id.btnMark, "field 'btnMark'");
  }

  /**
   * Resets exactly the fields assigned in bind, so a field added there must also be cleared here.
   */
  @Override public void unbind(T target) {
    target.paperName = null;
    target.paperQuestion = null;
    target.startDate = null;
    target.finished = null;
    target.btnDetail = null;
    target.btnRedo = null;
    target.btnMark = null;
  }
}
