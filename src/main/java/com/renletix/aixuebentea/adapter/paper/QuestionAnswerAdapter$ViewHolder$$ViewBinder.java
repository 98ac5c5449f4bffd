/*
 * Connects the five view fields of a question-answer row holder, among them the TagFlowLayout for
 * attached files, to the views with matching ids, and releases them again.
 */
package com.renletix.aixuebentea.adapter.paper;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class QuestionAnswerAdapter$ViewHolder$$ViewBinder<T extends QuestionAnswerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is required: each is found by id in the source and cast to its field's declared
   * type, with the quoted description naming the field in the error raised when one is absent.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.llAnswer, "field 'llAnswer'");
    target.llAnswer = finder.castView(view, R.id.llAnswer, "field 'llAnswer'");
    view = finder.findRequiredView(source, R.id.tvAnswer, "field 'tvAnswer'");
    target.tvAnswer = finder.castView(view, R.id.tvAnswer, "field 'tvAnswer'");
    view = finder.findRequiredView(source, R.id.llAnswerFile, "field 'llAnswerFile'");
    target.llAnswerFile = finder.castView(view, R.id.llAnswerFile, "field 'llAnswerFile'");
    view = finder.findRequiredView(source, R.id.tfFile, "field 'tfFile'");
    target.tfFile = finder.castView(view, R.id.tfFile, "field 'tfFile'");
  }

  /**
   * Clearing the fields drops the holder's references to the row views.
   */
  @Override public void unbind(T target) {
    target.tvNumber = null;
    target.llAnswer = null;
    target.tvAnswer = null;
    target.llAnswerFile = null;
    target.tfFile = null;
  }
}
