/*
 * Attaches the seven views of a cooperative-lesson choice row to the fields of
 * ChooseCooperateLessonAdapter.ViewHolder, and clears them again. bind looks up each id in the
 * source view and casts it to the field's TextView type. unbind nulls the same seven fields.
 */
package com.renletix.aixuebentea.adapter.lesson;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class ChooseCooperateLessonAdapter$ViewHolder$$ViewBinder<T extends ChooseCooperateLessonAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw, naming the field in the message.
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
    // tvChoose is the view that ChooseCooperateLessonAdapter later gives its click handler.
    view = finder.findRequiredView(source, R.id.tvChoose, "field 'tvChoose'");
    target.tvChoose = finder.castView(view, R.id.tvChoose, "field 'tvChoose'");
  }

  @Override
  public void unbind(T target) {
    // These must mirror the fields set in bind; the holder is unusable until it is bound again.
    target.tvName = null;
    target.tvPublish = null;
    target.tvContentCount = null;
    target.tvActiveCount = null;
    target.tvDesc = null;
    target.tvTime = null;
    target.tvChoose = null;
  }
}
