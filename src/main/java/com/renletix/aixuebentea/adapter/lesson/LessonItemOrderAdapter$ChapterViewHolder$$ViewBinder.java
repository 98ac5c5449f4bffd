/*
 * Attaches the seven views of a chapter row to the matching fields of a
 * LessonItemOrderAdapter.ChapterViewHolder, and detaches them again. bind looks up each view by
 * resource id inside source and casts it to the field's declared type. unbind sets the same seven
 * fields back to null.
 */
package com.renletix.aixuebentea.adapter.lesson;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class LessonItemOrderAdapter$ChapterViewHolder$$ViewBinder<T extends LessonItemOrderAdapter.ChapterViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field (given in the last argument) when the
    // layout has no view with this id, so a layout missing any of these ids cannot be bound.
    view = finder.findRequiredView(source, R.id.imgIcon, "field 'imgIcon'");
    target.imgIcon = finder.castView(view, R.id.imgIcon, "field 'imgIcon'");
    view = finder.findRequiredView(source, R.id.tvNodeName, "field 'tvNodeName'");
    target.tvNodeName = finder.castView(view, R.id.tvNodeName, "field 'tvNodeName'");
    view = finder.findRequiredView(source, R.id.imgLock, "field 'imgLock'");
    target.imgLock = finder.castView(view, R.id.imgLock, "field 'imgLock'");
    view = finder.findRequiredView(source, R.id.imgUp, "field 'imgUp'");
    target.imgUp = finder.castView(view, R.id.imgUp, "field 'imgUp'");
    view = finder.findRequiredView(source, R.id.imgDown, "field 'imgDown'");
    target.imgDown = finder.castView(view, R.id.imgDown, "field 'imgDown'");
    view = finder.findRequiredView(source, R.id.imgTop, "field 'imgTop'");
    target.imgTop = finder.castView(view, R.id.imgTop, "field 'imgTop'");
    view = finder.findRequiredView(source, R.id.tvDescribe, "field 'tvDescribe'");
    target.tvDescribe = finder.castView(view, R.id.tvDescribe, "field 'tvDescribe'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field drops the holder's references to the row's views, so any field read
    // after this is null.
    target.imgIcon = null;
    target.tvNodeName = null;
    target.imgLock = null;
    target.imgUp = null;
    target.imgDown = null;
    target.imgTop = null;
    target.tvDescribe = null;
  }
}
