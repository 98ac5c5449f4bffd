/*
 * Connects the six TextView fields of WorkClockAdapter.ViewHolder to the views with the same ids
 * inside one row, and disconnects them again. ButterKnife.bind on the holder calls bind with the
 * row view as source. Each findRequiredView fails with the quoted field name when the id is
 * absent, instead of leaving a null field. castView returns the view as the field's declared type.
 */
package com.renletix.aixuebentea.adapter.oa;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class WorkClockAdapter$ViewHolder$$ViewBinder<T extends WorkClockAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.tvStartTime, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.tvStartPass, "field 'tvStartPass'");
    target.tvStartPass = finder.castView(view, R.id.tvStartPass, "field 'tvStartPass'");
    view = finder.findRequiredView(source, R.id.tvStartOut, "field 'tvStartOut'");
    target.tvStartOut = finder.castView(view, R.id.tvStartOut, "field 'tvStartOut'");
    view = finder.findRequiredView(source, R.id.tvStartNot, "field 'tvStartNot'");
    target.tvStartNot = finder.castView(view, R.id.tvStartNot, "field 'tvStartNot'");
    view = finder.findRequiredView(source, R.id.tvStartAddr, "field 'tvStartAddr'");
    target.tvStartAddr = finder.castView(view, R.id.tvStartAddr, "field 'tvStartAddr'");
    view = finder.findRequiredView(source, R.id.tvRemark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.tvRemark, "field 'tvRemark'");
  }

  /**
   * Nulls the same six fields that bind set, so the holder drops its view references; the fields
   * must be bound again before getView touches them.
   */
  @Override
  public void unbind(T target) {
    target.tvStartTime = null;
    target.tvStartPass = null;
    target.tvStartOut = null;
    target.tvStartNot = null;
    target.tvStartAddr = null;
    target.tvRemark = null;
  }
}
