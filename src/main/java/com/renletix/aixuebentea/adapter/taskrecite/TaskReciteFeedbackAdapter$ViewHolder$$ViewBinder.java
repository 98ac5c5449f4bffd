/*
 * Finds the seven views of a TaskReciteFeedbackAdapter row by id, casts each to its field's
 * declared type and stores it in the ViewHolder. Unbind clears all seven.
 */
package com.renletix.aixuebentea.adapter.taskrecite;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class TaskReciteFeedbackAdapter$ViewHolder$$ViewBinder<T extends TaskReciteFeedbackAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id makes findRequiredView fail with a message naming the field, so the item layout
   * must contain all seven ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlVideo, "field 'rlVideo'");
    target.rlVideo = finder.castView(view, R.id.rlVideo, "field 'rlVideo'");
    view = finder.findRequiredView(source, R.id.ivQuestionFile, "field 'ivQuestionFile'");
    target.ivQuestionFile = finder.castView(view, R.id.ivQuestionFile, "field 'ivQuestionFile'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tvMarkDate, "field 'tvMarkDate'");
    target.tvMarkDate = finder.castView(view, R.id.tvMarkDate, "field 'tvMarkDate'");
    view = finder.findRequiredView(source, R.id.tvMark, "field 'tvMark'");
    target.tvMark = finder.castView(view, R.id.tvMark, "field 'tvMark'");
    view = finder.findRequiredView(source, R.id.ivShow, "field 'ivShow'");
    target.ivShow = finder.castView(view, R.id.ivShow, "field 'ivShow'");
  }

  /**
   * After unbind the holder keeps no view, and any later use of its fields finds null.
   */
  @Override public void unbind(T target) {
    target.rlVideo = null;
    target.ivQuestionFile = null;
    target.tvUserName = null;
    target.tvDate = null;
    target.tvMarkDate = null;
    target.tvMark = null;
    target.ivShow = null;
  }
}
