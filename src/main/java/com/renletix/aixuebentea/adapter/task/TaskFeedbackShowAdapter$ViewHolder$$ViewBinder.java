/*
 * Copies the six row views of a TaskFeedbackShowAdapter.ViewHolder out of an inflated feedback
 * item layout by id, filling the holder's fields when ButterKnife.bind runs in its constructor,
 * and clears them again on unbind.
 */
package com.renletix.aixuebentea.adapter.task;

import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class TaskFeedbackShowAdapter$ViewHolder$$ViewBinder<T extends TaskFeedbackShowAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id or a view of the wrong type, such as cbStu not being a CheckBox, ends the lookup
   * with an exception that names the field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    target.photo = finder.castView(finder.<RadiusImageView>findRequiredView(source, R.id.imgPhoto, "field 'photo'"), R.id.imgPhoto, "field 'photo'");
    target.stuName = finder.castView(finder.<TextView>findRequiredView(source, R.id.txtStuName, "field 'stuName'"), R.id.txtStuName, "field 'stuName'");
    target.txtContent = finder.castView(finder.<TextView>findRequiredView(source, R.id.txtContent, "field 'txtContent'"), R.id.txtContent, "field 'txtContent'");
    target.reviewTime = finder.castView(finder.<TextView>findRequiredView(source, R.id.txtReviewTime, "field 'reviewTime'"), R.id.txtReviewTime, "field 'reviewTime'");
    target.detaile = finder.castView(finder.<TextView>findRequiredView(source, R.id.btnDetaile, "field 'detaile'"), R.id.btnDetaile, "field 'detaile'");
    target.cbStu = finder.castView(finder.<CheckBox>findRequiredView(source, R.id.cbStu, "field 'cbStu'"), R.id.cbStu, "field 'cbStu'");
  }

  /**
   * Sets all six bound fields back to null.
   */
  @Override
  public void unbind(T target) {
    target.photo = null;
    target.stuName = null;
    target.txtContent = null;
    target.reviewTime = null;
    target.detaile = null;
    target.cbStu = null;
  }
}
