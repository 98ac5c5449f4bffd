/*
 * Looks up each view of one feedback list row by resource id and stores it in the matching field
 * of a LessonUserFeedbackAdapter.ViewHolder, and clears those fields again on unbind. ButterKnife
 * finds this class by the holder's binary name when the holder's constructor calls
 * ButterKnife.bind, so all thirteen fields are set before getView touches them. Each quoted field
 * name is the text ButterKnife puts in the error it raises when an id is missing from the row
 * layout or the view found is not of the field's type.
 */
package com.renletix.aixuebentea.adapter.lesson;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class LessonUserFeedbackAdapter$ViewHolder$$ViewBinder<T extends LessonUserFeedbackAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it only carries the found view into castView for the
    // next field.
    View view;
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'");
    target.imgPhoto = finder.castView(view, R.id.imgPhoto, "field 'imgPhoto'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvNotFinish, "field 'tvNotFinish'");
    target.tvNotFinish = finder.castView(view, R.id.tvNotFinish, "field 'tvNotFinish'");
    view = finder.findRequiredView(source, R.id.tvDetail, "field 'tvDetail'");
    target.tvDetail = finder.castView(view, R.id.tvDetail, "field 'tvDetail'");
    view = finder.findRequiredView(source, R.id.tvScore, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tvScore, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.imgTag, "field 'imgTag'");
    target.imgTag = finder.castView(view, R.id.imgTag, "field 'imgTag'");
    view = finder.findRequiredView(source, R.id.tvMarkUser, "field 'tvMarkUser'");
    target.tvMarkUser = finder.castView(view, R.id.tvMarkUser, "field 'tvMarkUser'");
    view = finder.findRequiredView(source, R.id.tvBest, "field 'tvBest'");
    target.tvBest = finder.castView(view, R.id.tvBest, "field 'tvBest'");
    view = finder.findRequiredView(source, R.id.tvImageMark, "field 'tvImageMark'");
    target.tvImageMark = finder.castView(view, R.id.tvImageMark, "field 'tvImageMark'");
    view = finder.findRequiredView(source, R.id.tvEvaluate, "field 'tvEvaluate'");
    target.tvEvaluate = finder.castView(view, R.id.tvEvaluate, "field 'tvEvaluate'");
    view = finder.findRequiredView(source, R.id.tvEvaluateDetail, "field 'tvEvaluateDetail'");
    target.tvEvaluateDetail = finder.castView(view, R.id.tvEvaluateDetail, "field 'tvEvaluateDetail'");
    view = finder.findRequiredView(source, R.id.imgChoose, "field 'imgChoose'");
    target.imgChoose = finder.castView(view, R.id.imgChoose, "field 'imgChoose'");
  }

  /**
   * Sets each bound field back to null so the holder stops referencing the row's views; the fields
   * must be bound again before any later use.
   */
  @Override
  public void unbind(T target) {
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
    target.tvEvaluate = null;
    target.tvEvaluateDetail = null;
    target.imgChoose = null;
  }
}
