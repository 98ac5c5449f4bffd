/*
 * Binds the eight views of a lesson row holder, among them the circular progress view and the
 * finished-count text, by looking up each id in the source and casting it to the field's type;
 * unbind nulls them all.
 */
package com.renletix.aixuebentea.adapter.count;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class StudentLessonListAdapter$ViewHolder$$ViewBinder<T extends StudentLessonListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView casts to the declared type of the target field, so the pvFinish view in the layout
    // must be a CircleProgressView or binding fails.
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvPublish, "field 'tvPublish'");
    target.tvPublish = finder.castView(view, R.id.tvPublish, "field 'tvPublish'");
    view = finder.findRequiredView(source, R.id.tvContentCount, "field 'tvContentCount'");
    target.tvContentCount = finder.castView(view, R.id.tvContentCount, "field 'tvContentCount'");
    view = finder.findRequiredView(source, R.id.tvActiveCount, "field 'tvActiveCount'");
    target.tvActiveCount = finder.castView(view, R.id.tvActiveCount, "field 'tvActiveCount'");
    view = finder.findRequiredView(source, R.id.tvDesc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tvDesc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.pvFinish, "field 'pvFinish'");
    target.pvFinish = finder.castView(view, R.id.pvFinish, "field 'pvFinish'");
    view = finder.findRequiredView(source, R.id.txtLessonFinishCount, "field 'txtLessonFinishCount'");
    target.txtLessonFinishCount = finder.castView(view, R.id.txtLessonFinishCount, "field 'txtLessonFinishCount'");
  }

  /**
   * After unbind the holder no longer references its row's views and must be bound again before
   * use.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvPublish = null;
    target.tvContentCount = null;
    target.tvActiveCount = null;
    target.tvDesc = null;
    target.tvTime = null;
    target.pvFinish = null;
    target.txtLessonFinishCount = null;
  }
}
