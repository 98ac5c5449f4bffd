/*
 * Connects SelectTeacherGroupActivity's layout to its code: bind finds each required view by id,
 * casts it to the field's type and stores it on the target, then sets the save and default buttons
 * to call the target's onClick. Both buttons use a DebouncingOnClickListener, so a quick burst of
 * taps reaches onClick only once. unbind reverses only the field assignments.
 */
package com.renletix.aixuebentea.ui.task;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class SelectTeacherGroupActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.task.SelectTeacherGroupActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the layout has no view
    // with this id, so every id here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.ftlGroup, "field 'ftlGroup'");
    target.ftlGroup = (FlowTagLayout) finder.castView(view, R.id.ftlGroup, "field 'ftlGroup'");
    view = finder.findRequiredView(source, R.id.ftlTeacher, "field 'ftlTeacher'");
    target.ftlTeacher = (FlowTagLayout) finder.castView(view, R.id.ftlTeacher, "field 'ftlTeacher'");
    view = finder.findRequiredView(source, R.id.sflAll, "field 'sflAll'");
    target.sflAll = (StatefulLayout) finder.castView(view, R.id.sflAll, "field 'sflAll'");
    view = finder.findRequiredView(source, R.id.sflSelected, "field 'sflSelected'");
    target.sflSelected = (StatefulLayout) finder.castView(view, R.id.sflSelected, "field 'sflSelected'");
    view = finder.findRequiredView(source, R.id.tvSave, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tvDefault, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the four view fields are cleared; the click listeners set in bind stay on their views.
    target.ftlGroup = null;
    target.ftlTeacher = null;
    target.sflAll = null;
    target.sflSelected = null;
  }
}
