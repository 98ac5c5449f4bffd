/*
 * Wires LessonAddPictureActivity's layout to its fields and click handler. bind looks up each view
 * by resource ID and casts it into the matching field of the target. For six views it also routes
 * clicks through a debouncing listener to the single target.onClick method, which tells them apart
 * by view ID. unbind then clears the eleven view fields so the activity no longer refers to them,
 * while the click listeners stay attached to the views.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class LessonAddPictureActivity$$ViewBinder<T extends LessonAddPictureActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the ID is absent from source, and the
    // quoted text names the field in that failure message.
    view = finder.findRequiredView(source, R.id.stvTitle, "field 'stvTitle'");
    target.stvTitle = finder.castView(view, R.id.stvTitle, "field 'stvTitle'");
    view = finder.findRequiredView(source, R.id.llContent, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.llContent, "field 'llContent'");
    // stvFile is both stored and clickable, so the same looked-up view is first cast into the
    // field and then given a listener.
    view = finder.findRequiredView(source, R.id.stvFile, "field 'stvFile' and method 'onClick'");
    target.stvFile = finder.castView(view, R.id.stvFile, "field 'stvFile'");
    // DebouncingOnClickListener drops a click that arrives right after another one, so a quick
    // double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tfFile, "field 'tfFile'");
    target.tfFile = finder.castView(view, R.id.tfFile, "field 'tfFile'");
    view = finder.findRequiredView(source, R.id.etRecommendStudyTime, "field 'etRecommendStudyTime'");
    target.etRecommendStudyTime = finder.castView(view, R.id.etRecommendStudyTime, "field 'etRecommendStudyTime'");
    view = finder.findRequiredView(source, R.id.stvIsSubGroupCooperate, "field 'stvIsSubGroupCooperate'");
    target.stvIsSubGroupCooperate = finder.castView(view, R.id.stvIsSubGroupCooperate, "field 'stvIsSubGroupCooperate'");
    view = finder.findRequiredView(source, R.id.stvLessonTime, "field 'stvLessonTime' and method 'onClick'");
    target.stvLessonTime = finder.castView(view, R.id.stvLessonTime, "field 'stvLessonTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    // llSave and stvContent only receive a listener; the activity keeps no field for either of
    // them.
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
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; the views themselves keep the listeners attached
    // in bind.
    target.stvTitle = null;
    target.llContent = null;
    target.stvFile = null;
    target.tfFile = null;
    target.etRecommendStudyTime = null;
    target.stvIsSubGroupCooperate = null;
    target.stvLessonTime = null;
    target.stvStartTime = null;
    target.stvEndTime = null;
    target.llTime = null;
    target.llMultiple = null;
  }
}
