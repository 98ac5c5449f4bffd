/*
 * Connects each field of TaskQuestionCommentAdpater.ViewHolder to the view with the matching id in
 * a comment row, and clears them again. bind finds each id under source with findRequiredView and
 * casts it with castView. unbind nulls the same six fields.
 */
package com.renletix.aixuebentea.adapter.task;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class TaskQuestionCommentAdpater$ViewHolder$$ViewBinder<T extends TaskQuestionCommentAdpater.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A row missing any of these six ids makes findRequiredView fail here, so the adapter can rely
   * on every field being non-null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvIndex, "field 'tvIndex'");
    target.tvIndex = finder.castView(view, R.id.tvIndex, "field 'tvIndex'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tvUsername, "field 'tvUsername'");
    target.tvUsername = finder.castView(view, R.id.tvUsername, "field 'tvUsername'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvFile, "field 'tvFile'");
    target.tvFile = finder.castView(view, R.id.tvFile, "field 'tvFile'");
    view = finder.findRequiredView(source, R.id.tvDelete, "field 'tvDelete'");
    target.tvDelete = finder.castView(view, R.id.tvDelete, "field 'tvDelete'");
  }

  /**
   * Must list exactly the fields that bind assigns, so the holder keeps no view references after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.tvIndex = null;
    target.tvContent = null;
    target.tvUsername = null;
    target.tvTime = null;
    target.tvFile = null;
    target.tvDelete = null;
  }
}
