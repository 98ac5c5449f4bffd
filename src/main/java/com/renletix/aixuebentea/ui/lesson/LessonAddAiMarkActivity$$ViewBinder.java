/*
 * Wires the views of LessonAddAiMarkActivity's layout to its fields and its click handler. bind
 * looks up each view id in the source, casts it into the matching target field, and gives five of
 * the ids a debounced listener that forwards the click to the single target.onClick, which then
 * switches on the view id. unbind runs after bind and clears the nine fields that bind set, so the
 * activity stops holding those views. The listeners stay attached to the views.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class LessonAddAiMarkActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.lesson.LessonAddAiMarkActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source and puts the quoted
    // description in the message, so every id listed here must exist in the layout.
    view = finder.findRequiredView(source, R.id.stvTitle, "field 'stvTitle'");
    target.stvTitle = finder.castView(view, R.id.stvTitle, "field 'stvTitle'");
    view = finder.findRequiredView(source, R.id.llContent, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.llContent, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.etRecommendStudyTime, "field 'etRecommendStudyTime'");
    target.etRecommendStudyTime = finder.castView(view, R.id.etRecommendStudyTime, "field 'etRecommendStudyTime'");
    view = finder.findRequiredView(source, R.id.etCount, "field 'etCount'");
    target.etCount = finder.castView(view, R.id.etCount, "field 'etCount'");
    // stvLessonTime is both stored as a field and made clickable, so its description names the
    // field and the method.
    view = finder.findRequiredView(source, R.id.stvLessonTime, "field 'stvLessonTime' and method 'onClick'");
    target.stvLessonTime = finder.castView(view, R.id.stvLessonTime, "field 'stvLessonTime'");
    // DebouncingOnClickListener drops further clicks until the current one has been dispatched, so
    // a quick double tap opens one picker dialog rather than two.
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
    // llSave and stvContent are click targets only, with no field, which is why unbind has nothing
    // to clear for them.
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

  /**
   * Only fields are nulled here; the click listeners set in bind remain on their views.
   */
  @Override
  public void unbind(T target) {
    target.stvTitle = null;
    target.llContent = null;
    target.etRecommendStudyTime = null;
    target.etCount = null;
    target.stvLessonTime = null;
    target.stvStartTime = null;
    target.stvEndTime = null;
    target.llTime = null;
    target.llMultiple = null;
  }
}
