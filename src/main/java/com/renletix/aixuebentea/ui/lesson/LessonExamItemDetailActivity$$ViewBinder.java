/*
 * Binds the four views of the question detail screen: the container the question view is added to,
 * the two error text views, and the error section that can be hidden. bind looks each view up by
 * id and casts it into the target field. unbind sets all four fields to null.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class LessonExamItemDetailActivity$$ViewBinder<T extends LessonExamItemDetailActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.question, "field 'question'");
    target.question = (LinearLayout) finder.castView(view, R.id.question, "field 'question'");
    view = finder.findRequiredView(source, R.id.tvErrorMsg, "field 'tvErrorMsg'");
    target.tvErrorMsg = (TextView) finder.castView(view, R.id.tvErrorMsg, "field 'tvErrorMsg'");
    view = finder.findRequiredView(source, R.id.tvErrorStu, "field 'tvErrorStu'");
    target.tvErrorStu = (TextView) finder.castView(view, R.id.tvErrorStu, "field 'tvErrorStu'");
    // llError is bound like the other views even when it will be hidden, since initView sets its
    // visibility.
    view = finder.findRequiredView(source, R.id.llError, "field 'llError'");
    target.llError = (LinearLayout) finder.castView(view, R.id.llError, "field 'llError'");
  }

  @Override 
  public void unbind(T target) {
    target.question = null;
    target.tvErrorMsg = null;
    target.tvErrorStu = null;
    target.llError = null;
  }
}
