/*
 * Connects the lesson list row holder to its views through ButterKnife's ViewBinder contract. bind
 * looks up each of the twelve views by resource id in the source and casts it to the type of the
 * matching holder field. unbind clears those same twelve fields, so both methods must change
 * together when a field is added or removed.
 */
package com.renletix.aixuebentea.adapter.teachlesson;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class TeachLessonListAdapter$ViewHolder$$ViewBinder<T extends TeachLessonListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so an id missing from the inflated row layout stops binding
   * with an error that names the field, instead of leaving that field null. castView returns the
   * type of the field being assigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cover, "field 'cover'");
    target.cover = finder.castView(view, R.id.cover, "field 'cover'");
    view = finder.findRequiredView(source, R.id.teacher, "field 'teacher'");
    target.teacher = finder.castView(view, R.id.teacher, "field 'teacher'");
    view = finder.findRequiredView(source, R.id.lessonName, "field 'lessonName'");
    target.lessonName = finder.castView(view, R.id.lessonName, "field 'lessonName'");
    view = finder.findRequiredView(source, R.id.tvUseTime, "field 'tvUseTime'");
    target.tvUseTime = finder.castView(view, R.id.tvUseTime, "field 'tvUseTime'");
    view = finder.findRequiredView(source, R.id.lessonDesc, "field 'lessonDesc'");
    target.lessonDesc = finder.castView(view, R.id.lessonDesc, "field 'lessonDesc'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.tvItemCount, "field 'tvItemCount'");
    target.tvItemCount = finder.castView(view, R.id.tvItemCount, "field 'tvItemCount'");
    // The layout id here is progress_bar, while the field and the message use progressBar; a
    // rename on either side must be carried over here.
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.tvFinishRate, "field 'tvFinishRate'");
    target.tvFinishRate = finder.castView(view, R.id.tvFinishRate, "field 'tvFinishRate'");
    view = finder.findRequiredView(source, R.id.tvGo, "field 'tvGo'");
    target.tvGo = finder.castView(view, R.id.tvGo, "field 'tvGo'");
    view = finder.findRequiredView(source, R.id.tvCertificate, "field 'tvCertificate'");
    target.tvCertificate = finder.castView(view, R.id.tvCertificate, "field 'tvCertificate'");
    view = finder.findRequiredView(source, R.id.tvMode, "field 'tvMode'");
    target.tvMode = finder.castView(view, R.id.tvMode, "field 'tvMode'");
  }

  /**
   * Only drops the holder's references to the views; the views themselves are left untouched.
   */
  @Override public void unbind(T target) {
    target.cover = null;
    target.teacher = null;
    target.lessonName = null;
    target.tvUseTime = null;
    target.lessonDesc = null;
    target.time = null;
    target.tvItemCount = null;
    target.progressBar = null;
    target.tvFinishRate = null;
    target.tvGo = null;
    target.tvCertificate = null;
    target.tvMode = null;
  }
}
