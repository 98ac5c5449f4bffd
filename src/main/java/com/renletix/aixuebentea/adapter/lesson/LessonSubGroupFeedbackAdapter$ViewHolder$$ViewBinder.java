/*
 * Fills the seven view fields of LessonSubGroupFeedbackAdapter.ViewHolder from a subgroup feedback
 * row and clears them in unbind. Unlike the self-mark holder, it has no photo, best or image-mark
 * field.
 */
package com.renletix.aixuebentea.adapter.lesson;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class LessonSubGroupFeedbackAdapter$ViewHolder$$ViewBinder<T extends LessonSubGroupFeedbackAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup fails with the quoted field name if the row layout lacks that id.
   * castView then fits the view to the field's type, for example ImageView for imgTag.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
    target.tvTime = finder.castView((View) finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'"), R.id.tvTime, "field 'tvTime'");
    target.tvNotFinish = finder.castView((View) finder.findRequiredView(source, R.id.tvNotFinish, "field 'tvNotFinish'"), R.id.tvNotFinish, "field 'tvNotFinish'");
    target.tvDetail = finder.castView((View) finder.findRequiredView(source, R.id.tvDetail, "field 'tvDetail'"), R.id.tvDetail, "field 'tvDetail'");
    target.tvScore = finder.castView((View) finder.findRequiredView(source, R.id.tvScore, "field 'tvScore'"), R.id.tvScore, "field 'tvScore'");
    target.imgTag = finder.castView((View) finder.findRequiredView(source, R.id.imgTag, "field 'imgTag'"), R.id.imgTag, "field 'imgTag'");
    target.tvMarkUser = finder.castView((View) finder.findRequiredView(source, R.id.tvMarkUser, "field 'tvMarkUser'"), R.id.tvMarkUser, "field 'tvMarkUser'");
  }

  /**
   * Clears exactly the fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvTime = null;
    target.tvNotFinish = null;
    target.tvDetail = null;
    target.tvScore = null;
    target.imgTag = null;
    target.tvMarkUser = null;
  }
}
