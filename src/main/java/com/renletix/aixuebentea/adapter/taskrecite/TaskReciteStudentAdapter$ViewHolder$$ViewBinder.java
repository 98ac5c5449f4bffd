/*
 * Fills and clears the five view fields of TaskReciteStudentAdapter.ViewHolder for one student
 * row. bind looks up each view by id in the source, casts it to the field's type and stores it on
 * the target. unbind sets the same fields back to null, so the holder no longer refers to the
 * row's views.
 */
package com.renletix.aixuebentea.adapter.taskrecite;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class TaskReciteStudentAdapter$ViewHolder$$ViewBinder<T extends TaskReciteStudentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The photo field takes its view from R.id.imgPhoto, not from an id named after the field. The
    // quoted field text is what the finder reports if the view is missing or has the wrong type.
    target.imgUser = (RadiusImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgPhoto, "field 'imgUser'"), R.id.imgPhoto, "field 'imgUser'");
    target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
    target.tvQuestionCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvQuestionCount, "field 'tvQuestionCount'"), R.id.tvQuestionCount, "field 'tvQuestionCount'");
    target.tvMarkCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvMarkCount, "field 'tvMarkCount'"), R.id.tvMarkCount, "field 'tvMarkCount'");
    target.tvMark = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvMark, "field 'tvMark'"), R.id.tvMark, "field 'tvMark'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind set and no others.
    target.imgUser = null;
    target.tvName = null;
    target.tvQuestionCount = null;
    target.tvMarkCount = null;
    target.tvMark = null;
  }
}
