/*
 * Binds the five TextView fields of LessonListShowAdapter.ViewHolder to views looked up by id in a
 * source, and clears them again on unbind. For each field, bind first finds the required view and
 * then casts it into the field. unbind sets the same fields to null so the holder no longer
 * references the row's views.
 */
package com.renletix.aixuebentea.adapter.lesson;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class LessonListShowAdapter$ViewHolder$$ViewBinder<T extends LessonListShowAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so every id
    // used here must exist in the item layout that the holder is bound to.
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvContentCount, "field 'tvContentCount'");
    target.tvContentCount = finder.castView(view, R.id.tvContentCount, "field 'tvContentCount'");
    view = finder.findRequiredView(source, R.id.tvActiveCount, "field 'tvActiveCount'");
    target.tvActiveCount = finder.castView(view, R.id.tvActiveCount, "field 'tvActiveCount'");
    view = finder.findRequiredView(source, R.id.tvDesc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tvDesc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvContentCount = null;
    target.tvActiveCount = null;
    target.tvDesc = null;
    target.tvTime = null;
  }
}
