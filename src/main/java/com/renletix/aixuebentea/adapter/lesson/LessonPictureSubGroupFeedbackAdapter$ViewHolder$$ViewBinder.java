/*
 * Binds the four view fields of LessonPictureSubGroupFeedbackAdapter.ViewHolder (two text views, a
 * LinearLayout and a TagFlowLayout) to views looked up by id. unbind clears them. Every lookup is
 * required, so the sub-group item layout must define all four ids with matching widget types.
 */
package com.renletix.aixuebentea.adapter.lesson;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class LessonPictureSubGroupFeedbackAdapter$ViewHolder$$ViewBinder<T extends LessonPictureSubGroupFeedbackAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.llFile, "field 'llFile'");
    target.llFile = (LinearLayout) finder.castView(view, R.id.llFile, "field 'llFile'");
    view = finder.findRequiredView(source, R.id.tfFile, "field 'tfFile'");
    target.tfFile = (TagFlowLayout) finder.castView(view, R.id.tfFile, "field 'tfFile'");
  }

  @Override public void unbind(T target) {
    // Clearing the fields drops the holder's references to the row views.
    target.tvName = null;
    target.tvTime = null;
    target.llFile = null;
    target.tfFile = null;
  }
}
