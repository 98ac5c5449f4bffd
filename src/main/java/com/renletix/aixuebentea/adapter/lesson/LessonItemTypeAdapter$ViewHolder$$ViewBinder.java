/*
 * Binds the four row views of LessonItemTypeAdapter.ViewHolder for ButterKnife. bind looks up each
 * view by id in the inflated row and casts it into the matching holder field. unbind clears the
 * same four fields, and the holder's constructor call to ButterKnife.bind is what uses this
 * binder.
 */
package com.renletix.aixuebentea.adapter.lesson;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class LessonItemTypeAdapter$ViewHolder$$ViewBinder<T extends LessonItemTypeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the row layout, so lesson_type_item must
    // contain all four ids. The quoted field name is only used in that error message.
    view = finder.findRequiredView(source, R.id.llItemType, "field 'llType'");
    target.llType = finder.castView(view, R.id.llItemType, "field 'llType'");
    view = finder.findRequiredView(source, R.id.imgIcon, "field 'imgIcon'");
    target.imgIcon = finder.castView(view, R.id.imgIcon, "field 'imgIcon'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvPlayGame, "field 'tvPlayGame'");
    target.tvPlayGame = finder.castView(view, R.id.tvPlayGame, "field 'tvPlayGame'");
  }

  /**
   * Drops the four references that bind set, so the holder no longer points at the row's views.
   */
  @Override public void unbind(T target) {
    target.llType = null;
    target.imgIcon = null;
    target.tvName = null;
    target.tvPlayGame = null;
  }
}
