/*
 * Binds the four view fields of OpenQuestionnaireView (number, name, answer box and picture) by
 * id. Lookups use findRequiredView, which throws with the quoted field description if a view is
 * missing. unbind sets all four fields back to null.
 */
package com.renletix.aixuebentea.ui.teachlesson.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class OpenQuestionnaireView$$ViewBinder<T extends com.renletix.aixuebentea.ui.teachlesson.widget.OpenQuestionnaireView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.etContent, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.etContent, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.ivPicture, "field 'ivPicture'");
    target.ivPicture = finder.castView(view, R.id.ivPicture, "field 'ivPicture'");
  }

  /**
   * Clears exactly the fields that bind assigned.
   */
  @Override
  public void unbind(T target) {
    target.tvNumber = null;
    target.tvName = null;
    target.etContent = null;
    target.ivPicture = null;
  }
}
