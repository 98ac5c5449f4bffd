/*
 * Fills the eight text views of TaskExamAdapter.ViewHolder. bind looks up each id in the source as
 * a required view and casts it into the matching field, so a layout that lacks any of these ids
 * fails as soon as the holder is bound rather than later while the row is drawn.
 */
package com.renletix.aixuebentea.adapter.task;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class TaskExamAdapter$ViewHolder$$ViewBinder<T extends TaskExamAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each description string names the target field; the finder uses it in its error when a view is
   * missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvNo, "field 'tvNo'");
    target.tvNo = finder.castView(view, R.id.tvNo, "field 'tvNo'");
    view = finder.findRequiredView(source, R.id.tvResult, "field 'tvResult'");
    target.tvResult = finder.castView(view, R.id.tvResult, "field 'tvResult'");
    view = finder.findRequiredView(source, R.id.tvAnswer, "field 'tvAnswer'");
    target.tvAnswer = finder.castView(view, R.id.tvAnswer, "field 'tvAnswer'");
    view = finder.findRequiredView(source, R.id.tvRight, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tvRight, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.tvResultFile, "field 'tvResultFile'");
    target.tvResultFile = finder.castView(view, R.id.tvResultFile, "field 'tvResultFile'");
    view = finder.findRequiredView(source, R.id.tvStuResultFile, "field 'tvStuResultFile'");
    target.tvStuResultFile = finder.castView(view, R.id.tvStuResultFile, "field 'tvStuResultFile'");
    view = finder.findRequiredView(source, R.id.tvSetError, "field 'tvSetError'");
    target.tvSetError = finder.castView(view, R.id.tvSetError, "field 'tvSetError'");
    view = finder.findRequiredView(source, R.id.tvSetRight, "field 'tvSetRight'");
    target.tvSetRight = finder.castView(view, R.id.tvSetRight, "field 'tvSetRight'");
  }

  /**
   * unbind nulls every field that bind set, so the holder no longer refers to the row's views.
   */
  @Override public void unbind(T target) {
    target.tvNo = null;
    target.tvResult = null;
    target.tvAnswer = null;
    target.tvRight = null;
    target.tvResultFile = null;
    target.tvStuResultFile = null;
    target.tvSetError = null;
    target.tvSetRight = null;
  }
}
