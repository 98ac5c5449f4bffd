/*
 * Connects each field of TaskQuestionAdapter.ViewHolder to the view with the same id inside a row,
 * and clears those fields again. bind looks up each id under source with findRequiredView, then
 * casts the result to the field's type with castView. Each call passes a field label for the
 * Finder's error message. unbind sets the same eight fields back to null. ButterKnife.bind in the
 * holder's constructor is what reaches this binder.
 */
package com.renletix.aixuebentea.adapter.task;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class TaskQuestionAdapter$ViewHolder$$ViewBinder<T extends TaskQuestionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails instead of returning null when an id is missing from source. So once
   * bind returns, all eight fields are non-null, and a row layout lacking any of these ids fails
   * at row creation.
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
    view = finder.findRequiredView(source, R.id.tvTaskName, "field 'tvTaskName'");
    target.tvTaskName = finder.castView(view, R.id.tvTaskName, "field 'tvTaskName'");
    view = finder.findRequiredView(source, R.id.tvCommentCount, "field 'tvCommentCount'");
    target.tvCommentCount = finder.castView(view, R.id.tvCommentCount, "field 'tvCommentCount'");
    view = finder.findRequiredView(source, R.id.tvComment, "field 'tvComment'");
    target.tvComment = finder.castView(view, R.id.tvComment, "field 'tvComment'");
    view = finder.findRequiredView(source, R.id.tvReply, "field 'tvReply'");
    target.tvReply = finder.castView(view, R.id.tvReply, "field 'tvReply'");
  }

  /**
   * Drops the holder's references to the same eight views that bind set. When a field is added or
   * removed, both lists must change together.
   */
  @Override public void unbind(T target) {
    target.rivPhoto = null;
    target.tvContent = null;
    target.tvUsername = null;
    target.tvTime = null;
    target.tvTaskName = null;
    target.tvCommentCount = null;
    target.tvComment = null;
    target.tvReply = null;
  }
}
