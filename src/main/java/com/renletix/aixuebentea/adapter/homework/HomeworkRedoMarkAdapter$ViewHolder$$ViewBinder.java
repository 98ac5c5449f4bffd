/*
 * Fills the four view fields of a redo-mark row holder from the source and clears them on unbind.
 * Each view is found by id as a required view and then cast to its field's type, such as the
 * rounded photo image.
 */
package com.renletix.aixuebentea.adapter.homework;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class HomeworkRedoMarkAdapter$ViewHolder$$ViewBinder<T extends HomeworkRedoMarkAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rivPhoto, "field 'rivPhoto'");
    target.rivPhoto = finder.castView(view, R.id.rivPhoto, "field 'rivPhoto'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvDetail, "field 'tvDetail'");
    target.tvDetail = finder.castView(view, R.id.tvDetail, "field 'tvDetail'");
  }

  /**
   * Nulling these fields mirrors bind field for field, so the two methods must change together.
   */
  @Override public void unbind(T target) {
    target.rivPhoto = null;
    target.tvContent = null;
    target.tvTime = null;
    target.tvDetail = null;
  }
}
