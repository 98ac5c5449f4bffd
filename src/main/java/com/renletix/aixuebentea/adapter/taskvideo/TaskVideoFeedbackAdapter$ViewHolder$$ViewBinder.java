/*
 * Fills and clears the four view fields of TaskVideoFeedbackAdapter.ViewHolder for one video item
 * row. bind finds each TextView by id in the source and stores it on the target. unbind sets those
 * four fields back to null.
 */
package com.renletix.aixuebentea.adapter.taskvideo;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class TaskVideoFeedbackAdapter$ViewHolder$$ViewBinder<T extends TaskVideoFeedbackAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The quoted field text names the field if the view is missing or has the wrong type.
    target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
    target.tvNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'"), R.id.tvNumber, "field 'tvNumber'");
    target.tvPassUserCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvPassUserCount, "field 'tvPassUserCount'"), R.id.tvPassUserCount, "field 'tvPassUserCount'");
    target.tvGoodUserCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvGoodUserCount, "field 'tvGoodUserCount'"), R.id.tvGoodUserCount, "field 'tvGoodUserCount'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same fields that bind set.
    target.tvName = null;
    target.tvNumber = null;
    target.tvPassUserCount = null;
    target.tvGoodUserCount = null;
  }
}
