/*
 * Connects the course detail screen's six views to the activity's fields by id, and fails through
 * findRequiredView if any is missing from the layout. unbind nulls the same six fields. No click
 * listeners are attached here.
 */
package com.renletix.aixuebentea.ui.resource;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class CourseDetailActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.resource.CourseDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.stvName, "field 'stvName'");
    target.stvName = finder.castView(view, R.id.stvName, "field 'stvName'");
    view = finder.findRequiredView(source, R.id.stvSubject, "field 'stvSubject'");
    target.stvSubject = finder.castView(view, R.id.stvSubject, "field 'stvSubject'");
    view = finder.findRequiredView(source, R.id.stvFile, "field 'stvFile'");
    target.stvFile = finder.castView(view, R.id.stvFile, "field 'stvFile'");
    view = finder.findRequiredView(source, R.id.stvNode, "field 'stvNode'");
    target.stvNode = finder.castView(view, R.id.stvNode, "field 'stvNode'");
    view = finder.findRequiredView(source, R.id.switchShare, "field 'switchShare'");
    target.switchShare = finder.castView(view, R.id.switchShare, "field 'switchShare'");
    view = finder.findRequiredView(source, R.id.tvDescript, "field 'tvDescript'");
    target.tvDescript = finder.castView(view, R.id.tvDescript, "field 'tvDescript'");
  }

  @Override
  public void unbind(T target) {
    // Only the references are cleared, so the activity must not use these fields after unbind.
    target.stvName = null;
    target.stvSubject = null;
    target.stvFile = null;
    target.stvNode = null;
    target.switchShare = null;
    target.tvDescript = null;
  }
}
