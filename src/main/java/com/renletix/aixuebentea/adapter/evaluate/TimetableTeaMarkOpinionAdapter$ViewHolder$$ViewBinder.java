/*
 * Wires the opinion-mark row's ViewHolder to its layout. bind finds five TextViews and one
 * LinearLayout by id in the source and assigns each, cast, to its field. unbind nulls the same six
 * fields. ButterKnife.bind in the ViewHolder constructor reaches this binder, so the item layout
 * must hold every id, or findRequiredView fails and names the missing field.
 */
package com.renletix.aixuebentea.adapter.evaluate;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class TimetableTeaMarkOpinionAdapter$ViewHolder$$ViewBinder<T extends TimetableTeaMarkOpinionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvLesson, "field 'tvLesson'");
    target.tvLesson = finder.<TextView>castView(view, R.id.tvLesson, "field 'tvLesson'");
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = finder.<TextView>castView(view, R.id.tvDate, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = finder.<TextView>castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.<TextView>castView(view, R.id.tvTime, "field 'tvTime'");
    // llScore is cast to LinearLayout because the adapter fills it with child rows rather than
    // setting text on it.
    view = finder.findRequiredView(source, R.id.llScore, "field 'llScore'");
    target.llScore = finder.<LinearLayout>castView(view, R.id.llScore, "field 'llScore'");
    view = finder.findRequiredView(source, R.id.tvDetail, "field 'tvDetail'");
    target.tvDetail = finder.<TextView>castView(view, R.id.tvDetail, "field 'tvDetail'");
  }

  @Override public void unbind(T target) {
    target.tvLesson = null;
    target.tvDate = null;
    target.tvUserName = null;
    target.tvTime = null;
    target.llScore = null;
    target.tvDetail = null;
  }
}
