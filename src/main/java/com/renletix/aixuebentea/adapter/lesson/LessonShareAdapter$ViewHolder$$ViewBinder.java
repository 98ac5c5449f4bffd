/*
 * Fills the seven view fields of LessonShareAdapter.ViewHolder from a share row. It does one
 * required lookup per field in bind and one null assignment per field in unbind.
 */
package com.renletix.aixuebentea.adapter.lesson;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class LessonShareAdapter$ViewHolder$$ViewBinder<T extends LessonShareAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id raises an error naming the quoted field. castView converts each found View to the
   * field's type, such as RadiusImageView for imgPhoto.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
    target.tvContentCount = finder.castView((View) finder.findRequiredView(source, R.id.tvContentCount, "field 'tvContentCount'"), R.id.tvContentCount, "field 'tvContentCount'");
    target.tvActiveCount = finder.castView((View) finder.findRequiredView(source, R.id.tvActiveCount, "field 'tvActiveCount'"), R.id.tvActiveCount, "field 'tvActiveCount'");
    target.tvTime = finder.castView((View) finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'"), R.id.tvTime, "field 'tvTime'");
    target.tvCopy = finder.castView((View) finder.findRequiredView(source, R.id.tvCopy, "field 'tvCopy'"), R.id.tvCopy, "field 'tvCopy'");
    target.tvUserName = finder.castView((View) finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'"), R.id.tvUserName, "field 'tvUserName'");
    target.imgPhoto = finder.castView((View) finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'"), R.id.imgPhoto, "field 'imgPhoto'");
  }

  /**
   * Sets each field that bind assigned back to null, so the holder drops its view references.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvContentCount = null;
    target.tvActiveCount = null;
    target.tvTime = null;
    target.tvCopy = null;
    target.tvUserName = null;
    target.imgPhoto = null;
  }
}
