/*
 * Fills the ten view fields of LessonSelfMarkAdapter.ViewHolder from a row view and later clears
 * them. bind looks up each view by id under source and assigns it to the matching field. unbind
 * sets the same ten fields back to null. The field list here must stay in step with the holder's
 * @Bind fields and with the ids in the row layout the adapter inflates.
 */
package com.renletix.aixuebentea.adapter.lesson;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class LessonSelfMarkAdapter$ViewHolder$$ViewBinder<T extends LessonSelfMarkAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each line asks the finder for a required view, which fails with an error naming the quoted
   * field when the id is absent. It then casts the view to the field's declared type, for example
   * RadiusImageView for imgPhoto. A layout edit that drops or retypes one of these views therefore
   * breaks at bind time, not later at a setText call.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.imgPhoto = finder.castView((View) finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'"), R.id.imgPhoto, "field 'imgPhoto'");
    target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
    target.tvTime = finder.castView((View) finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'"), R.id.tvTime, "field 'tvTime'");
    target.tvNotFinish = finder.castView((View) finder.findRequiredView(source, R.id.tvNotFinish, "field 'tvNotFinish'"), R.id.tvNotFinish, "field 'tvNotFinish'");
    target.tvDetail = finder.castView((View) finder.findRequiredView(source, R.id.tvDetail, "field 'tvDetail'"), R.id.tvDetail, "field 'tvDetail'");
    target.tvScore = finder.castView((View) finder.findRequiredView(source, R.id.tvScore, "field 'tvScore'"), R.id.tvScore, "field 'tvScore'");
    target.imgTag = finder.castView((View) finder.findRequiredView(source, R.id.imgTag, "field 'imgTag'"), R.id.imgTag, "field 'imgTag'");
    target.tvMarkUser = finder.castView((View) finder.findRequiredView(source, R.id.tvMarkUser, "field 'tvMarkUser'"), R.id.tvMarkUser, "field 'tvMarkUser'");
    target.tvBest = finder.castView((View) finder.findRequiredView(source, R.id.tvBest, "field 'tvBest'"), R.id.tvBest, "field 'tvBest'");
    target.tvImageMark = finder.castView((View) finder.findRequiredView(source, R.id.tvImageMark, "field 'tvImageMark'"), R.id.tvImageMark, "field 'tvImageMark'");
  }

  /**
   * Nulls every field that bind assigned, so the holder stops referencing the row's views.
   */
  @Override public void unbind(T target) {
    target.imgPhoto = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvNotFinish = null;
    target.tvDetail = null;
    target.tvScore = null;
    target.imgTag = null;
    target.tvMarkUser = null;
    target.tvBest = null;
    target.tvImageMark = null;
  }
}
