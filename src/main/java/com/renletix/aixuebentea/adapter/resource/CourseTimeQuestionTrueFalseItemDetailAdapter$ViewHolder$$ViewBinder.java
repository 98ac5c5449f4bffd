/*
 * Binds the content and correct-marker text views of a detail row into the ViewHolder, fails if
 * either id is absent, and clears both references on unbind.
 */
package com.renletix.aixuebentea.adapter.resource;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class CourseTimeQuestionTrueFalseItemDetailAdapter$ViewHolder$$ViewBinder<T extends CourseTimeQuestionTrueFalseItemDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tvRight, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tvRight, "field 'tvRight'");
  }

  @Override public void unbind(T target) {
    target.tvContent = null;
    target.tvRight = null;
  }
}
