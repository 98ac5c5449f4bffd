/*
 * Looks up the three views of a task-member row by resource id and stores them in the holder's
 * photo, stuName and tvEvaluate fields. On unbind it clears those fields again.
 */
package com.renletix.aixuebentea.adapter.pbltask;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class PblTaskUserAdapter$ViewHolder$$ViewBinder<T extends PblTaskUserAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a missing id in the row layout makes the lookup fail with the
    // quoted field description.
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'photo'");
    target.photo = finder.castView(view, R.id.imgPhoto, "field 'photo'");
    view = finder.findRequiredView(source, R.id.txtStuName, "field 'stuName'");
    target.stuName = finder.castView(view, R.id.txtStuName, "field 'stuName'");
    view = finder.findRequiredView(source, R.id.tvEvaluate, "field 'tvEvaluate'");
    target.tvEvaluate = finder.castView(view, R.id.tvEvaluate, "field 'tvEvaluate'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the holder keeps no view references, and reading these fields gives null.
    target.photo = null;
    target.stuName = null;
    target.tvEvaluate = null;
  }
}
