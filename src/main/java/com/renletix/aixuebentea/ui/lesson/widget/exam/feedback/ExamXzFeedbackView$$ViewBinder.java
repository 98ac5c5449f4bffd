/*
 * Connects ExamXzFeedbackView's five annotated view fields to their children when ButterKnife.bind
 * runs in its initView, and clears the same five on unbind. Each id is required, so a layout
 * missing one fails at binding with the quoted field name.
 */
package com.renletix.aixuebentea.ui.lesson.widget.exam.feedback;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class ExamXzFeedbackView$$ViewBinder<T extends com.renletix.aixuebentea.ui.lesson.widget.exam.feedback.ExamXzFeedbackView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.llItem, "field 'llItem'");
    target.llItem = finder.castView(view, R.id.llItem, "field 'llItem'");
    view = finder.findRequiredView(source, R.id.ivPicture, "field 'ivPicture'");
    target.ivPicture = finder.castView(view, R.id.ivPicture, "field 'ivPicture'");
    view = finder.findRequiredView(source, R.id.tvRight, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tvRight, "field 'tvRight'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the target's references to its views; they read null afterwards.
    target.tvNumber = null;
    target.tvName = null;
    target.llItem = null;
    target.ivPicture = null;
    target.tvRight = null;
  }
}
