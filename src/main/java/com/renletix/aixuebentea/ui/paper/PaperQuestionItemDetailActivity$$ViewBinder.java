/*
 * Binds PaperQuestionItemDetailActivity's question container to the view with id question, failing
 * if the layout lacks it, and clears the field on unbind.
 */
package com.renletix.aixuebentea.ui.paper;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class PaperQuestionItemDetailActivity$$ViewBinder<T extends PaperQuestionItemDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.question, "field 'question'");
    target.question = finder.castView(view, R.id.question, "field 'question'");
  }

  @Override public void unbind(T target) {
    target.question = null;
  }
}
