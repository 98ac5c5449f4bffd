/*
 * Wires the five text views of a score list row into a DeptScoreListAdapter.ViewHolder, and
 * unwires them again. bind looks up each id through the finder and casts the found view into the
 * matching holder field. unbind nulls those same fields, so the holder stops keeping the row's
 * views alive.
 */
package com.renletix.aixuebentea.adapter.dept;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class DeptScoreListAdapter$ViewHolder$$ViewBinder<T extends DeptScoreListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted field name goes
    // into that failure message. castView then narrows the found view to the field's declared
    // type.
    view = finder.findRequiredView(source, R.id.tvClassName, "field 'tvClassName'");
    target.tvClassName = finder.castView(view, R.id.tvClassName, "field 'tvClassName'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvScore, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tvScore, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.tvItemName, "field 'tvItemName'");
    target.tvItemName = finder.castView(view, R.id.tvItemName, "field 'tvItemName'");
    view = finder.findRequiredView(source, R.id.tvScoreRemark, "field 'tvScoreRemark'");
    target.tvScoreRemark = finder.castView(view, R.id.tvScoreRemark, "field 'tvScoreRemark'");
  }

  @Override
  public void unbind(T target) {
    target.tvClassName = null;
    target.tvTime = null;
    target.tvScore = null;
    target.tvItemName = null;
    target.tvScoreRemark = null;
  }
}
