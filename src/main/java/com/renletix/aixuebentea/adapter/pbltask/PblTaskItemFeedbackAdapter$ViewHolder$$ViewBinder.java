/*
 * Copies the seven views of one feedback row into a PblTaskItemFeedbackAdapter.ViewHolder, and
 * clears them again. bind looks up each view by id through the finder and casts it to the field's
 * type, failing if the id is missing or the type differs. unbind nulls every field so the holder
 * drops its view references.
 */
package com.renletix.aixuebentea.adapter.pbltask;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class PblTaskItemFeedbackAdapter$ViewHolder$$ViewBinder<T extends PblTaskItemFeedbackAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // The rivPhoto view must be castable to RadiusImageView, the holder's field type.
    target.rivPhoto = finder.castView((View) finder.findRequiredView(source, R.id.rivPhoto, "field 'rivPhoto'"), R.id.rivPhoto, "field 'rivPhoto'");
    target.tvContent = finder.castView((View) finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'"), R.id.tvContent, "field 'tvContent'");
    target.tvUsername = finder.castView((View) finder.findRequiredView(source, R.id.tvUsername, "field 'tvUsername'"), R.id.tvUsername, "field 'tvUsername'");
    target.tvTime = finder.castView((View) finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'"), R.id.tvTime, "field 'tvTime'");
    target.tvReply = finder.castView((View) finder.findRequiredView(source, R.id.tvReply, "field 'tvReply'"), R.id.tvReply, "field 'tvReply'");
    target.tvBest = finder.castView((View) finder.findRequiredView(source, R.id.tvBest, "field 'tvBest'"), R.id.tvBest, "field 'tvBest'");
    target.tvFail = finder.castView((View) finder.findRequiredView(source, R.id.tvFail, "field 'tvFail'"), R.id.tvFail, "field 'tvFail'");
  }

  @Override
  public void unbind(T target) {
    target.rivPhoto = null;
    target.tvContent = null;
    target.tvUsername = null;
    target.tvTime = null;
    target.tvReply = null;
    target.tvBest = null;
    target.tvFail = null;
  }
}
