/*
 * Binds the six view fields of LessonPictureFeedbackAdapter.ViewHolder to views looked up by id in
 * a source, and clears them on unbind. The fields are an image view, text views, a LinearLayout
 * and a TagFlowLayout. Each field is found as a required view and then cast to the field's
 * declared widget type.
 */
package com.renletix.aixuebentea.adapter.lesson;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class LessonPictureFeedbackAdapter$ViewHolder$$ViewBinder<T extends LessonPictureFeedbackAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'");
    // castView fails with the quoted description if the view under the id is not of the field's
    // type, so the layout's widget types must match these fields.
    target.imgPhoto = (RadiusImageView) finder.castView(view, R.id.imgPhoto, "field 'imgPhoto'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.llFile, "field 'llFile'");
    target.llFile = (LinearLayout) finder.castView(view, R.id.llFile, "field 'llFile'");
    view = finder.findRequiredView(source, R.id.tfFile, "field 'tfFile'");
    target.tfFile = (TagFlowLayout) finder.castView(view, R.id.tfFile, "field 'tfFile'");
    view = finder.findRequiredView(source, R.id.tvMinusScore, "field 'tvMinusScore'");
    target.tvMinusScore = (TextView) finder.castView(view, R.id.tvMinusScore, "field 'tvMinusScore'");
  }

  @Override public void unbind(T target) {
    // Nulling every field lets the row views be released once the holder is unbound.
    target.imgPhoto = null;
    target.tvName = null;
    target.tvTime = null;
    target.llFile = null;
    target.tfFile = null;
    target.tvMinusScore = null;
  }
}
