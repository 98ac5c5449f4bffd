/*
 * Connects each field of TaskQuestionShowAdapter.ViewHolder, including its checkbox, to the view
 * with the matching id in a row, and clears them again. bind finds each id with findRequiredView
 * and casts it to the field's type with castView; unbind nulls the same six fields.
 */
package com.renletix.aixuebentea.adapter.task;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class TaskQuestionShowAdapter$ViewHolder$$ViewBinder<T extends TaskQuestionShowAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * castView casts to the declared field type. cbStu therefore needs a CheckBox in the layout
   * under that id, and a missing id fails in findRequiredView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rivPhoto, "field 'rivPhoto'");
    target.rivPhoto = finder.castView(view, R.id.rivPhoto, "field 'rivPhoto'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tvUsername, "field 'tvUsername'");
    target.tvUsername = finder.castView(view, R.id.tvUsername, "field 'tvUsername'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvShow, "field 'tvShow'");
    target.tvShow = finder.castView(view, R.id.tvShow, "field 'tvShow'");
    view = finder.findRequiredView(source, R.id.cbStu, "field 'cbStu'");
    target.cbStu = finder.castView(view, R.id.cbStu, "field 'cbStu'");
  }

  /**
   * Nulls exactly the six fields set in bind; keep both lists in step.
   */
  @Override public void unbind(T target) {
    target.rivPhoto = null;
    target.tvContent = null;
    target.tvUsername = null;
    target.tvTime = null;
    target.tvShow = null;
    target.cbStu = null;
  }
}
