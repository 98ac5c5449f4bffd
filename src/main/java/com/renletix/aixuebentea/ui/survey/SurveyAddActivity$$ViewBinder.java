/*
 * Connects the survey editing screen's layout to its activity. bind looks up each view by resource
 * id from the given source and stores twelve of them in the activity's fields. It also gives six
 * clickable views a listener that forwards every click to the activity's single onClick, which
 * then branches on the view id. unbind clears those twelve field references; the click listeners
 * stay on the views.
 */
package com.renletix.aixuebentea.ui.survey;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class SurveyAddActivity$$ViewBinder<T extends SurveyAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is not in the
    // layout, so a layout that drops one of these ids breaks at binding time rather than later
    // with a null field.
    view = finder.findRequiredView(source, R.id.stvTitle, "field 'stvTitle'");
    target.stvTitle = finder.castView(view, R.id.stvTitle, "field 'stvTitle'");
    view = finder.findRequiredView(source, R.id.stvStartTime, "field 'stvStartTime' and method 'onClick'");
    target.stvStartTime = finder.castView(view, R.id.stvStartTime, "field 'stvStartTime'");
    // The debouncing listener ignores repeat clicks that arrive before the previous one has been
    // dispatched, so a quick double tap on the start time opens one dialog, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.stvEndTime, "field 'stvEndTime' and method 'onClick'");
    target.stvEndTime = finder.castView(view, R.id.stvEndTime, "field 'stvEndTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.stvAnonymous, "field 'stvAnonymous'");
    target.stvAnonymous = finder.castView(view, R.id.stvAnonymous, "field 'stvAnonymous'");
    view = finder.findRequiredView(source, R.id.stvTeacher, "field 'stvTeacher'");
    target.stvTeacher = finder.castView(view, R.id.stvTeacher, "field 'stvTeacher'");
    view = finder.findRequiredView(source, R.id.stvPublish, "field 'stvPublish'");
    target.stvPublish = finder.castView(view, R.id.stvPublish, "field 'stvPublish'");
    view = finder.findRequiredView(source, R.id.stvQuestion, "field 'stvQuestion' and method 'onClick'");
    target.stvQuestion = finder.castView(view, R.id.stvQuestion, "field 'stvQuestion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llContent, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.llContent, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.question, "field 'question'");
    target.question = finder.castView(view, R.id.question, "field 'question'");
    view = finder.findRequiredView(source, R.id.llDesc, "field 'llDesc'");
    target.llDesc = finder.castView(view, R.id.llDesc, "field 'llDesc'");
    view = finder.findRequiredView(source, R.id.tvShowDesc, "field 'tvShowDesc'");
    target.tvShowDesc = finder.castView(view, R.id.tvShowDesc, "field 'tvShowDesc'");
    view = finder.findRequiredView(source, R.id.tvTip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tvTip, "field 'tvTip'");
    // llSave, stvContent and llShowDesc are bound only for their clicks; no field holds them, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.llSave, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.stvContent, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llShowDesc, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the views keep their listeners, which still call back
    // into target.
    target.stvTitle = null;
    target.stvStartTime = null;
    target.stvEndTime = null;
    target.stvAnonymous = null;
    target.stvTeacher = null;
    target.stvPublish = null;
    target.stvQuestion = null;
    target.llContent = null;
    target.question = null;
    target.llDesc = null;
    target.tvShowDesc = null;
    target.tvTip = null;
  }
}
