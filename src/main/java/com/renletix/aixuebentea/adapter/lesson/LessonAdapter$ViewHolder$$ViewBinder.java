/*
 * Copies the lesson list row's views into a LessonAdapter.ViewHolder and clears them again. bind
 * looks up each of the ten ids under the given source with findRequiredView, which fails with the
 * quoted field description when a view is missing. It then casts each view to the field's declared
 * type through castView. unbind sets the same ten fields back to null, so the holder no longer
 * references the row's views.
 */
package com.renletix.aixuebentea.adapter.lesson;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class LessonAdapter$ViewHolder$$ViewBinder<T extends LessonAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each assignment needs the id to exist in the inflated layout and its view to match the field
   * type (TextView, ImageView or LinearLayout); a mismatch fails here, at bind time, rather than
   * on first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
    target.tvPublish = finder.castView((View) finder.findRequiredView(source, R.id.tvPublish, "field 'tvPublish'"), R.id.tvPublish, "field 'tvPublish'");
    target.tvContentCount = finder.castView((View) finder.findRequiredView(source, R.id.tvContentCount, "field 'tvContentCount'"), R.id.tvContentCount, "field 'tvContentCount'");
    target.tvActiveCount = finder.castView((View) finder.findRequiredView(source, R.id.tvActiveCount, "field 'tvActiveCount'"), R.id.tvActiveCount, "field 'tvActiveCount'");
    target.tvDesc = finder.castView((View) finder.findRequiredView(source, R.id.tvDesc, "field 'tvDesc'"), R.id.tvDesc, "field 'tvDesc'");
    target.tvTime = finder.castView((View) finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'"), R.id.tvTime, "field 'tvTime'");
    target.tvIsAssignToTeacher = finder.castView((View) finder.findRequiredView(source, R.id.tvIsAssignToTeacher, "field 'tvIsAssignToTeacher'"), R.id.tvIsAssignToTeacher, "field 'tvIsAssignToTeacher'");
    target.imgOperate = finder.castView((View) finder.findRequiredView(source, R.id.imgOperate, "field 'imgOperate'"), R.id.imgOperate, "field 'imgOperate'");
    target.llUnMark = finder.castView((View) finder.findRequiredView(source, R.id.llUnMark, "field 'llUnMark'"), R.id.llUnMark, "field 'llUnMark'");
    target.tvUnMarkCount = finder.castView((View) finder.findRequiredView(source, R.id.tvUnMarkCount, "field 'tvUnMarkCount'"), R.id.tvUnMarkCount, "field 'tvUnMarkCount'");
  }

  /**
   * Mirrors bind field for field, so a field added to one method has to be added to the other.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvPublish = null;
    target.tvContentCount = null;
    target.tvActiveCount = null;
    target.tvDesc = null;
    target.tvTime = null;
    target.tvIsAssignToTeacher = null;
    target.imgOperate = null;
    target.llUnMark = null;
    target.tvUnMarkCount = null;
  }
}
