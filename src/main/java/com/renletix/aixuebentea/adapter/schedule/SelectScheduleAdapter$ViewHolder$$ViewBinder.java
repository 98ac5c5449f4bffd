/*
 * Binds the chapter container, the lesson container and the select button of a chapter group row
 * onto a SelectScheduleAdapter.ViewHolder. Each lookup is required and cast to the field's type,
 * and unbind sets the same three fields back to null.
 */
package com.renletix.aixuebentea.adapter.schedule;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class SelectScheduleAdapter$ViewHolder$$ViewBinder<T extends SelectScheduleAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llChapter, "field 'llChapter'");
    target.llChapter = finder.castView(view, R.id.llChapter, "field 'llChapter'");
    view = finder.findRequiredView(source, R.id.llLesson, "field 'llLesson'");
    target.llLesson = finder.castView(view, R.id.llLesson, "field 'llLesson'");
    view = finder.findRequiredView(source, R.id.tvSelect, "field 'tvSelect'");
    target.tvSelect = finder.castView(view, R.id.tvSelect, "field 'tvSelect'");
  }

  @Override public void unbind(T target) {
    target.llChapter = null;
    target.llLesson = null;
    target.tvSelect = null;
  }
}
