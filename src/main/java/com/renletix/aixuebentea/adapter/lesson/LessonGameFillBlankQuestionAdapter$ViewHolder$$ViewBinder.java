/*
 * Connects the fill-blank row holder to its layout. bind looks up six views by id in the given
 * source, casts each to the type of the matching holder field and stores it there. unbind sets
 * those same fields back to null. Each lookup uses findRequiredView, so a layout that lacks any of
 * these ids makes binding fail, and the message quotes the field's name.
 */
package com.renletix.aixuebentea.adapter.lesson;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class LessonGameFillBlankQuestionAdapter$ViewHolder$$ViewBinder<T extends LessonGameFillBlankQuestionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
  }

  /**
   * Drops all six view references, so the holder no longer keeps the row's views reachable.
   */
  @Override
  public void unbind(T target) {
    target.tvNumber = null;
    target.mleReplyContent = null;
    target.tvAdd = null;
    target.tvUp = null;
    target.tvDown = null;
    target.tvRemove = null;
  }
}
