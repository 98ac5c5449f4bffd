/*
 * Copies the seven views of a feedback row into the holder's fields and clears them again. bind
 * looks up each view by resource id inside source with findRequiredView, so a row layout missing
 * any of these ids fails during binding, with the quoted field name in the error. castView then
 * converts each view to the declared type of the field it is assigned to. unbind sets the same
 * seven fields to null so the holder no longer keeps the row's views.
 */
package com.renletix.aixuebentea.adapter.lesson;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class LessonQuestionFeedbackAdapter$ViewHolder$$ViewBinder<T extends LessonQuestionFeedbackAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup, because each result is stored in its typed
    // field straight away.
    View view;
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'");
    target.imgPhoto = finder.castView(view, R.id.imgPhoto, "field 'imgPhoto'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.llFile, "field 'llFile'");
    target.llFile = finder.castView(view, R.id.llFile, "field 'llFile'");
    view = finder.findRequiredView(source, R.id.tfFile, "field 'tfFile'");
    target.tfFile = finder.castView(view, R.id.tfFile, "field 'tfFile'");
    view = finder.findRequiredView(source, R.id.tvMinusScore, "field 'tvMinusScore'");
    target.tvMinusScore = finder.castView(view, R.id.tvMinusScore, "field 'tvMinusScore'");
  }

  @Override
  public void unbind(T target) {
    target.imgPhoto = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.llFile = null;
    target.tfFile = null;
    target.tvMinusScore = null;
  }
}
