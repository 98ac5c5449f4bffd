/*
 * Binds the number label, content editor, correct check box and option container of a row into the
 * ViewHolder. It fails if any of the four ids is missing from the layout, and it clears all four
 * references on unbind.
 */
package com.renletix.aixuebentea.adapter.resource;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.ui.widget.ExtendedEditText;

public class CourseTimeQuestionTrueFalseItemAdapter$ViewHolder$$ViewBinder<T extends CourseTimeQuestionTrueFalseItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.etContent, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.etContent, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.cbRight, "field 'cbRight'");
    target.cbRight = finder.castView(view, R.id.cbRight, "field 'cbRight'");
    // llOption is cast to LinearLayout here, so a view of another type under this id fails at bind
    // time.
    view = finder.findRequiredView(source, R.id.llOption, "field 'llOption'");
    target.llOption = finder.castView(view, R.id.llOption, "field 'llOption'");
  }

  @Override public void unbind(T target) {
    target.tvNumber = null;
    target.etContent = null;
    target.cbRight = null;
    target.llOption = null;
  }
}
