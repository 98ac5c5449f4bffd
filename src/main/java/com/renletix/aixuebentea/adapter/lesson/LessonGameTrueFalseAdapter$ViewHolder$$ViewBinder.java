/*
 * Fills the eight view fields of a true/false question row holder from an inflated row and clears
 * them again. bind looks up each id with findRequiredView, so a layout missing any of these ids
 * fails at bind time with the quoted field name, and castView converts the found view to the type
 * of the target field. unbind sets every one of those fields back to null so the holder no longer
 * references the row's views.
 */
package com.renletix.aixuebentea.adapter.lesson;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.ui.widget.ExtendedEditText;

public class LessonGameTrueFalseAdapter$ViewHolder$$ViewBinder<T extends LessonGameTrueFalseAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same local view variable is reused for every lookup; only the typed field assignment
    // after it matters.
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.mleReplyContent, "field 'mleReplyContent'");
    target.mleReplyContent = finder.castView(view, R.id.mleReplyContent, "field 'mleReplyContent'");
    view = finder.findRequiredView(source, R.id.tvAdd, "field 'tvAdd'");
    target.tvAdd = finder.castView(view, R.id.tvAdd, "field 'tvAdd'");
    view = finder.findRequiredView(source, R.id.tvUp, "field 'tvUp'");
    target.tvUp = finder.castView(view, R.id.tvUp, "field 'tvUp'");
    view = finder.findRequiredView(source, R.id.tvDown, "field 'tvDown'");
    target.tvDown = finder.castView(view, R.id.tvDown, "field 'tvDown'");
    view = finder.findRequiredView(source, R.id.tvRemove, "field 'tvRemove'");
    target.tvRemove = finder.castView(view, R.id.tvRemove, "field 'tvRemove'");
    view = finder.findRequiredView(source, R.id.tvRight, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tvRight, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.tvError, "field 'tvError'");
    target.tvError = finder.castView(view, R.id.tvError, "field 'tvError'");
  }

  /**
   * Nulls exactly the eight fields that bind assigned, in the same order.
   */
  @Override public void unbind(T target) {
    target.tvNumber = null;
    target.mleReplyContent = null;
    target.tvAdd = null;
    target.tvUp = null;
    target.tvDown = null;
    target.tvRemove = null;
    target.tvRight = null;
    target.tvError = null;
  }
}
