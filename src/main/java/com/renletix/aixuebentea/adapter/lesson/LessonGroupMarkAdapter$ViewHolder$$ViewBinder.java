/*
 * Binds the five view fields of a group mark row holder: the photo, name, not-marked text, grid
 * and mark layout. Each lookup uses findRequiredView, so a missing id fails when the row is bound,
 * naming the field, and castView gives each view its field's type. unbind clears the same five
 * fields so the holder releases the row's views.
 */
package com.renletix.aixuebentea.adapter.lesson;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.ui.widget.NoScrollGridView;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class LessonGroupMarkAdapter$ViewHolder$$ViewBinder<T extends LessonGroupMarkAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'");
    target.imgPhoto = finder.castView(view, R.id.imgPhoto, "field 'imgPhoto'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvNotMark, "field 'tvNotMark'");
    target.tvNotMark = finder.castView(view, R.id.tvNotMark, "field 'tvNotMark'");
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.llMark, "field 'llMark'");
    target.llMark = finder.castView(view, R.id.llMark, "field 'llMark'");
  }

  /**
   * Every field assigned in bind is reset here, in matching order.
   */
  @Override public void unbind(T target) {
    target.imgPhoto = null;
    target.tvName = null;
    target.tvNotMark = null;
    target.gridView = null;
    target.llMark = null;
  }
}
