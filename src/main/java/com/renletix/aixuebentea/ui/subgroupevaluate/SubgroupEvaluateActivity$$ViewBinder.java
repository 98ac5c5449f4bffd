/*
 * Connects the evaluation screen's views to the activity. bind looks up each required view in the
 * source by id, casts it into the matching activity field, and attaches debounced click listeners
 * that all forward to the activity's single onClick handler. unbind clears the stored view fields.
 */
package com.renletix.aixuebentea.ui.subgroupevaluate;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class SubgroupEvaluateActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.subgroupevaluate.SubgroupEvaluateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and findRequiredView throws with the given description
    // if an id is missing, so each of these views must exist in the layout.
    View view;
    view = finder.findRequiredView(source, R.id.gvClass, "field 'gvClass'");
    target.gvClass = finder.castView(view, R.id.gvClass, "field 'gvClass'");
    view = finder.findRequiredView(source, R.id.stvGrade, "field 'stvGrade' and method 'onClick'");
    target.stvGrade = finder.castView(view, R.id.stvGrade, "field 'stvGrade'");
    // stvGrade and stvLesson both store a field and get a listener; onClick tells them apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stvLesson, "field 'stvLesson' and method 'onClick'");
    target.stvLesson = finder.castView(view, R.id.stvLesson, "field 'stvLesson'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
    target.mLlStateful = finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
    // tvScore gets a listener but no field, so the activity never holds a reference to it.
    view = finder.findRequiredView(source, R.id.tvScore, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the five fields are cleared here; the listeners set in bind stay on the views.
    target.gvClass = null;
    target.stvGrade = null;
    target.stvLesson = null;
    target.tvDate = null;
    target.mLlStateful = null;
  }
}
