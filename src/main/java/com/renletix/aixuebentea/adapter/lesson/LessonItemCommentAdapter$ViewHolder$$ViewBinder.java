/*
 * Binds the five view fields of a comment row holder: photo, content, name, time and delete
 * control. Each id is found with findRequiredView, which fails with the quoted field name if the
 * layout lacks it, and castView gives the view the field's type. unbind nulls those same five
 * fields.
 */
package com.renletix.aixuebentea.adapter.lesson;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class LessonItemCommentAdapter$ViewHolder$$ViewBinder<T extends LessonItemCommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'");
    target.imgPhoto = finder.castView(view, R.id.imgPhoto, "field 'imgPhoto'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvDelete, "field 'tvDelete'");
    target.tvDelete = finder.castView(view, R.id.tvDelete, "field 'tvDelete'");
  }

  /**
   * Clears exactly the fields bind set, so the holder keeps no references to the row's views.
   */
  @Override public void unbind(T target) {
    target.imgPhoto = null;
    target.tvContent = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvDelete = null;
  }
}
