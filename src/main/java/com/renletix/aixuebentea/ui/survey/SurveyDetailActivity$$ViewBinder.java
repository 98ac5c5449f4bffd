/*
 * Connects SurveyDetailActivity to its layout. bind looks up each view id in source, casts it into
 * the matching field of target, and routes clicks on the llShowDesc row to target.onClick. unbind
 * sets the same nine fields back to null.
 */
package com.renletix.aixuebentea.ui.survey;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class SurveyDetailActivity$$ViewBinder<T extends SurveyDetailActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is fetched with ButterKnife's required lookup, so an id missing from the layout
    // makes bind fail. The string names the field in that failure message.
    view = finder.findRequiredView(source, R.id.stvTitle, "field 'stvTitle'");
    target.stvTitle = finder.castView(view, R.id.stvTitle, "field 'stvTitle'");
    view = finder.findRequiredView(source, R.id.stvStartTime, "field 'stvStartTime'");
    target.stvStartTime = finder.castView(view, R.id.stvStartTime, "field 'stvStartTime'");
    view = finder.findRequiredView(source, R.id.stvEndTime, "field 'stvEndTime'");
    target.stvEndTime = finder.castView(view, R.id.stvEndTime, "field 'stvEndTime'");
    view = finder.findRequiredView(source, R.id.stvAnonymous, "field 'stvAnonymous'");
    target.stvAnonymous = finder.castView(view, R.id.stvAnonymous, "field 'stvAnonymous'");
    view = finder.findRequiredView(source, R.id.stvTeacher, "field 'stvTeacher'");
    target.stvTeacher = finder.castView(view, R.id.stvTeacher, "field 'stvTeacher'");
    view = finder.findRequiredView(source, R.id.llContent, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.llContent, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.question, "field 'question'");
    target.question = finder.castView(view, R.id.question, "field 'question'");
    view = finder.findRequiredView(source, R.id.llDesc, "field 'llDesc'");
    target.llDesc = finder.castView(view, R.id.llDesc, "field 'llDesc'");
    view = finder.findRequiredView(source, R.id.tvShowDesc, "field 'tvShowDesc'");
    target.tvShowDesc = finder.castView(view, R.id.tvShowDesc, "field 'tvShowDesc'");
    // llShowDesc has no field on the activity and is looked up only to attach the click handler.
    // The description text refers to the method instead of a field.
    view = finder.findRequiredView(source, R.id.llShowDesc, "method 'onClick'");
    // The debouncing listener drops rapid repeated taps, so one tap toggles the description once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the fields. The click listener set in bind stays on the llShowDesc view.
   */
  @Override
  public void unbind(T target) {
    target.stvTitle = null;
    target.stvStartTime = null;
    target.stvEndTime = null;
    target.stvAnonymous = null;
    target.stvTeacher = null;
    target.llContent = null;
    target.question = null;
    target.llDesc = null;
    target.tvShowDesc = null;
  }
}
