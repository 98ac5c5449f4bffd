/*
 * Copies the five views of a sub-group feedback row into the holder's fields and clears them
 * again. bind finds each id with findRequiredView, so a layout missing one fails with the quoted
 * field name, and castView types each view by its target field. unbind nulls the same five fields.
 * Unlike the single-user row, this row has no photo or minus-score view.
 */
package com.renletix.aixuebentea.adapter.lesson;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class LessonQuestionSubGroupFeedbackAdapter$ViewHolder$$ViewBinder<T extends LessonQuestionSubGroupFeedbackAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.llFile, "field 'llFile'");
    target.llFile = finder.castView(view, R.id.llFile, "field 'llFile'");
    view = finder.findRequiredView(source, R.id.tfFile, "field 'tfFile'");
    target.tfFile = finder.castView(view, R.id.tfFile, "field 'tfFile'");
  }

  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.llFile = null;
    target.tfFile = null;
  }
}
