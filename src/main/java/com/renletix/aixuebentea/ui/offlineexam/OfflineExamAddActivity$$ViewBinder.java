/*
 * Wires the views of OfflineExamAddActivity's layout to its fields and its click handler. bind
 * looks up each view by id and casts it into the matching field. For the subject, exam time and
 * save views it also attaches a debouncing listener that forwards to target.onClick. unbind clears
 * the four fields afterwards.
 */
package com.renletix.aixuebentea.ui.offlineexam;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class OfflineExamAddActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.offlineexam.OfflineExamAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description when the id is missing, so every id used
    // here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.stvTitle, "field 'stvTitle'");
    target.stvTitle = finder.castView(view, R.id.stvTitle, "field 'stvTitle'");
    view = finder.findRequiredView(source, R.id.stvSubject, "field 'stvSubject' and method 'onClick'");
    target.stvSubject = finder.castView(view, R.id.stvSubject, "field 'stvSubject'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.stvExamTime, "field 'stvExamTime' and method 'onClick'");
    target.stvExamTime = finder.castView(view, R.id.stvExamTime, "field 'stvExamTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.stvAllSubject, "field 'stvAllSubject'");
    target.stvAllSubject = finder.castView(view, R.id.stvAllSubject, "field 'stvAllSubject'");
    // The save view gets only a click listener and no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.llSave, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.stvTitle = null;
    target.stvSubject = null;
    target.stvExamTime = null;
    target.stvAllSubject = null;
  }
}
