/*
 * Copies the eight row views of a TaskFeedbackAdapter.ViewHolder out of an inflated feedback item
 * layout by id, filling the holder's fields when ButterKnife.bind runs in its constructor, and
 * clears them again on unbind.
 */
package com.renletix.aixuebentea.adapter.task;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class TaskFeedbackAdapter$ViewHolder$$ViewBinder<T extends TaskFeedbackAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with an exception naming the field if the id is absent from source or the
   * view is not of the field's type. Some field names differ from their ids, such as reviewTime
   * for txtReviewTime and detaile for btnDetaile.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    target.photo = finder.castView(finder.<RadiusImageView>findRequiredView(source, R.id.imgPhoto, "field 'photo'"), R.id.imgPhoto, "field 'photo'");
    target.stuName = finder.castView(finder.<TextView>findRequiredView(source, R.id.txtStuName, "field 'stuName'"), R.id.txtStuName, "field 'stuName'");
    target.txtContent = finder.castView(finder.<TextView>findRequiredView(source, R.id.txtContent, "field 'txtContent'"), R.id.txtContent, "field 'txtContent'");
    target.reviewTime = finder.castView(finder.<TextView>findRequiredView(source, R.id.txtReviewTime, "field 'reviewTime'"), R.id.txtReviewTime, "field 'reviewTime'");
    target.detaile = finder.castView(finder.<TextView>findRequiredView(source, R.id.btnDetaile, "field 'detaile'"), R.id.btnDetaile, "field 'detaile'");
    target.tvEvaluate = finder.castView(finder.<TextView>findRequiredView(source, R.id.tvEvaluate, "field 'tvEvaluate'"), R.id.tvEvaluate, "field 'tvEvaluate'");
    target.tvEvaluateDetail = finder.castView(finder.<TextView>findRequiredView(source, R.id.tvEvaluateDetail, "field 'tvEvaluateDetail'"), R.id.tvEvaluateDetail, "field 'tvEvaluateDetail'");
    target.imgChoose = finder.castView(finder.<ImageView>findRequiredView(source, R.id.imgChoose, "field 'imgChoose'"), R.id.imgChoose, "field 'imgChoose'");
  }

  /**
   * Sets all eight fields back to null so the holder no longer refers to the row's views.
   */
  @Override
  public void unbind(T target) {
    target.photo = null;
    target.stuName = null;
    target.txtContent = null;
    target.reviewTime = null;
    target.detaile = null;
    target.tvEvaluate = null;
    target.tvEvaluateDetail = null;
    target.imgChoose = null;
  }
}
