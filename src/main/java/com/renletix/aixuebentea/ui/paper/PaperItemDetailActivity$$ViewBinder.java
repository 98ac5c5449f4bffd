/*
 * Binds the three views of the error-question detail screen to the activity's fields, and clears
 * them again. bind looks up each id in the source through the Finder as a required view and casts
 * it to the field's declared type. unbind nulls the same three fields so the activity no longer
 * holds the views.
 */
package com.renletix.aixuebentea.ui.paper;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class PaperItemDetailActivity$$ViewBinder<T extends PaperItemDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.question, "field 'question'");
    target.question = finder.castView(view, R.id.question, "field 'question'");
    view = finder.findRequiredView(source, R.id.tvErrorMsg, "field 'tvErrorMsg'");
    target.tvErrorMsg = finder.castView(view, R.id.tvErrorMsg, "field 'tvErrorMsg'");
    view = finder.findRequiredView(source, R.id.tvErrorStu, "field 'tvErrorStu'");
    target.tvErrorStu = finder.castView(view, R.id.tvErrorStu, "field 'tvErrorStu'");
  }

  @Override
  public void unbind(T target) {
    target.question = null;
    target.tvErrorMsg = null;
    target.tvErrorStu = null;
  }
}
