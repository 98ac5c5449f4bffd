/*
 * Binds the four views of a chapter row (expand icon, name, lock icon and description) into a
 * ChapterViewHolder and clears them on unbind. A missing id or a mismatched widget type makes
 * binding throw.
 */
package com.renletix.aixuebentea.adapter.lesson;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class LessonItemDetailAdapter$ChapterViewHolder$$ViewBinder<T extends LessonItemDetailAdapter.ChapterViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.imgIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgIcon, "field 'imgIcon'"), R.id.imgIcon, "field 'imgIcon'");
    target.tvNodeName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvNodeName, "field 'tvNodeName'"), R.id.tvNodeName, "field 'tvNodeName'");
    target.imgLock = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgLock, "field 'imgLock'"), R.id.imgLock, "field 'imgLock'");
    target.tvDescribe = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvDescribe, "field 'tvDescribe'"), R.id.tvDescribe, "field 'tvDescribe'");
  }

  /**
   * Drops the holder's references to the row views.
   */
  @Override public void unbind(T target) {
    target.imgIcon = null;
    target.tvNodeName = null;
    target.imgLock = null;
    target.tvDescribe = null;
  }
}
