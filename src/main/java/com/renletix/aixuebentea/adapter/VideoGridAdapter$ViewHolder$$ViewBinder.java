/*
 * Wires the five views of a video grid cell into a VideoGridAdapter.ViewHolder: bind finds each
 * required id in source, casts it to the field's type and stores it, and unbind sets all five
 * fields back to null.
 */
package com.renletix.aixuebentea.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class VideoGridAdapter$ViewHolder$$ViewBinder<T extends VideoGridAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    // The description strings name the holder field, not the id, so a missing video_icon view is
    // reported as field 'icon'.
    view = finder.findRequiredView(source, R.id.video_icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.video_icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.chatting_length_iv, "field 'tvDur'");
    target.tvDur = finder.castView(view, R.id.chatting_length_iv, "field 'tvDur'");
    view = finder.findRequiredView(source, R.id.chatting_size_iv, "field 'tvSize'");
    target.tvSize = finder.castView(view, R.id.chatting_size_iv, "field 'tvSize'");
    view = finder.findRequiredView(source, R.id.tvCompress, "field 'tvCompress'");
    target.tvCompress = finder.castView(view, R.id.tvCompress, "field 'tvCompress'");
  }

  @Override public void unbind(T target) {
    target.imageView = null;
    target.icon = null;
    target.tvDur = null;
    target.tvSize = null;
    target.tvCompress = null;
  }
}
