/*
 * Copies five child views of a chapter row into the matching fields of a ChapterViewHolder, and
 * clears them again. bind must run before the holder's fields are read. Each lookup is required,
 * so a layout without one of these ids fails on that lookup and leaves later fields unset. unbind
 * nulls the same five fields.
 */
package com.renletix.aixuebentea.adapter.lesson;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class LessonItemAdapter$ChapterViewHolder$$ViewBinder<T extends LessonItemAdapter.ChapterViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up in source and cast to the field's declared type. The quoted field name is
   * handed to the finder along with each lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgIcon, "field 'imgIcon'");
    target.imgIcon = finder.castView(view, R.id.imgIcon, "field 'imgIcon'");
    view = finder.findRequiredView(source, R.id.tvNodeName, "field 'tvNodeName'");
    target.tvNodeName = finder.castView(view, R.id.tvNodeName, "field 'tvNodeName'");
    view = finder.findRequiredView(source, R.id.imgLock, "field 'imgLock'");
    target.imgLock = finder.castView(view, R.id.imgLock, "field 'imgLock'");
    view = finder.findRequiredView(source, R.id.imgOperate, "field 'imgOperate'");
    target.imgOperate = finder.castView(view, R.id.imgOperate, "field 'imgOperate'");
    view = finder.findRequiredView(source, R.id.tvDescribe, "field 'tvDescribe'");
    target.tvDescribe = finder.castView(view, R.id.tvDescribe, "field 'tvDescribe'");
  }

  /**
   * Nulls every field set in bind so the holder stops referring to the row's views.
   */
  @Override public void unbind(T target) {
    target.imgIcon = null;
    target.tvNodeName = null;
    target.imgLock = null;
    target.imgOperate = null;
    target.tvDescribe = null;
  }
}
