/*
 * Connects the views in LessonAddEbookActivity's layout to its fields and sends clicks to its one
 * onClick handler. bind looks up each id in source through the finder, casts the view to the
 * field's type and stores it on the target. Seven views get a click listener that passes the
 * clicked view to target.onClick: stvStudyRequirement, stvLessonTime, stvStartTime, stvEndTime,
 * llSave, stvContent and stvEbook. The activity then tells these views apart by their id. unbind
 * clears the ten fields again.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

/**
 * T is bounded by LessonAddEbookActivity, so the binder can assign the activity's package-private
 * fields directly.
 */
public class LessonAddEbookActivity$$ViewBinder<T extends LessonAddEbookActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup, and each listener is attached right after its own lookup.
    // Moving a setOnClickListener call would attach it to the wrong widget.
    View view;
    // findRequiredView fails instead of returning null when the id is missing, so every id here
    // must exist in the layout that is bound.
    view = finder.findRequiredView(source, R.id.stvTitle, "field 'stvTitle'");
    target.stvTitle = finder.castView(view, R.id.stvTitle, "field 'stvTitle'");
    view = finder.findRequiredView(source, R.id.llContent, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.llContent, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.etRecommendStudyTime, "field 'etRecommendStudyTime'");
    target.etRecommendStudyTime = finder.castView(view, R.id.etRecommendStudyTime, "field 'etRecommendStudyTime'");
    // The description names both the field and the method, so a missing-view error reports every
    // binding that depends on this id.
    view = finder.findRequiredView(source, R.id.stvStudyRequirement, "field 'stvStudyRequirement' and method 'onClick'");
    target.stvStudyRequirement = finder.castView(view, R.id.stvStudyRequirement, "field 'stvStudyRequirement'");
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap
    // opens one dialog or sends one save request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stvLessonTime, "field 'stvLessonTime' and method 'onClick'");
    target.stvLessonTime = finder.castView(view, R.id.stvLessonTime, "field 'stvLessonTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ftlEbook, "field 'ftlEbook'");
    target.ftlEbook = finder.castView(view, R.id.ftlEbook, "field 'ftlEbook'");
    view = finder.findRequiredView(source, R.id.stvStartTime, "field 'stvStartTime' and method 'onClick'");
    target.stvStartTime = finder.castView(view, R.id.stvStartTime, "field 'stvStartTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stvEndTime, "field 'stvEndTime' and method 'onClick'");
    target.stvEndTime = finder.castView(view, R.id.stvEndTime, "field 'stvEndTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llTime, "field 'llTime'");
    target.llTime = finder.castView(view, R.id.llTime, "field 'llTime'");
    view = finder.findRequiredView(source, R.id.llMultiple, "field 'llMultiple'");
    target.llMultiple = finder.castView(view, R.id.llMultiple, "field 'llMultiple'");
    // llSave, stvContent and stvEbook have no field, so they only get a listener and unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.llSave, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stvContent, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stvEbook, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are set to null here; the click listeners attached in bind stay on the
    // views.
    target.stvTitle = null;
    target.llContent = null;
    target.etRecommendStudyTime = null;
    target.stvStudyRequirement = null;
    target.stvLessonTime = null;
    target.ftlEbook = null;
    target.stvStartTime = null;
    target.stvEndTime = null;
    target.llTime = null;
    target.llMultiple = null;
  }
}
