/*
 * Binds the seven views of a choice-item row to the matching ViewHolder fields, finding each id in
 * the source and casting it to the field's type. Every field uses findRequiredView, so a layout
 * missing any of these ids fails during bind rather than leaving a null field. unbind clears all
 * seven references so the holder no longer points at the row's views.
 */
package com.renletix.aixuebentea.adapter.resource;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.ui.widget.ExtendedEditText;

public class CourseTimeQuestionChoiceItemAdapter$ViewHolder$$ViewBinder<T extends CourseTimeQuestionChoiceItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted strings name the field in the error raised when a view is missing or has the wrong
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.etContent, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.etContent, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.cbRight, "field 'cbRight'");
    target.cbRight = finder.castView(view, R.id.cbRight, "field 'cbRight'");
    view = finder.findRequiredView(source, R.id.tvAdd, "field 'tvAdd'");
    target.tvAdd = finder.castView(view, R.id.tvAdd, "field 'tvAdd'");
    view = finder.findRequiredView(source, R.id.tvUp, "field 'tvUp'");
    target.tvUp = finder.castView(view, R.id.tvUp, "field 'tvUp'");
    view = finder.findRequiredView(source, R.id.tvDown, "field 'tvDown'");
    target.tvDown = finder.castView(view, R.id.tvDown, "field 'tvDown'");
    view = finder.findRequiredView(source, R.id.tvRemove, "field 'tvRemove'");
    target.tvRemove = finder.castView(view, R.id.tvRemove, "field 'tvRemove'");
  }

  @Override public void unbind(T target) {
    target.tvNumber = null;
    target.etContent = null;
    target.cbRight = null;
    target.tvAdd = null;
    target.tvUp = null;
    target.tvDown = null;
    target.tvRemove = null;
  }
}
