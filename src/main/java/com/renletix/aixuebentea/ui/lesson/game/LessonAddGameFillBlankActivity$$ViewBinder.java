/*
 * Connects the activity's views to its fields and routes their clicks to it. bind looks up each
 * view by id in source, casts it to the field's type, stores it on target and, for clickable ids,
 * attaches a listener that forwards the click to target.onClick. Every lookup is required, so a
 * layout missing any of these ids makes bind throw. unbind nulls the same eleven fields that bind
 * set.
 */
package com.renletix.aixuebentea.ui.lesson.game;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.XUIWrapContentListView;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class LessonAddGameFillBlankActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.lesson.game.LessonAddGameFillBlankActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The view variable is reused for each lookup. The string argument only names the field or
    // method in the error raised when an id is missing or has the wrong type.
    View view;
    view = finder.findRequiredView(source, R.id.stvTitle, "field 'stvTitle'");
    target.stvTitle = (SuperTextView) finder.castView(view, R.id.stvTitle, "field 'stvTitle'");
    view = finder.findRequiredView(source, R.id.llContent, "field 'llContent'");
    target.llContent = (LinearLayout) finder.castView(view, R.id.llContent, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.rightListView, "field 'rightListView'");
    target.rightListView = (XUIWrapContentListView) finder.castView(view, R.id.rightListView, "field 'rightListView'");
    view = finder.findRequiredView(source, R.id.errorListView, "field 'errorListView'");
    target.errorListView = (XUIWrapContentListView) finder.castView(view, R.id.errorListView, "field 'errorListView'");
    view = finder.findRequiredView(source, R.id.etRecommendStudyTime, "field 'etRecommendStudyTime'");
    target.etRecommendStudyTime = (EditText) finder.castView(view, R.id.etRecommendStudyTime, "field 'etRecommendStudyTime'");
    view = finder.findRequiredView(source, R.id.stvShowStudent, "field 'stvShowStudent'");
    target.stvShowStudent = (SuperTextView) finder.castView(view, R.id.stvShowStudent, "field 'stvShowStudent'");
    view = finder.findRequiredView(source, R.id.stvLessonTime, "field 'stvLessonTime' and method 'onClick'");
    target.stvLessonTime = (SuperTextView) finder.castView(view, R.id.stvLessonTime, "field 'stvLessonTime'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, and that suppression is shared by
    // all such listeners. A quick double tap therefore reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views call the same target.onClick, which tells them apart by view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stvStartTime, "field 'stvStartTime' and method 'onClick'");
    target.stvStartTime = (SuperTextView) finder.castView(view, R.id.stvStartTime, "field 'stvStartTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stvEndTime, "field 'stvEndTime' and method 'onClick'");
    target.stvEndTime = (SuperTextView) finder.castView(view, R.id.stvEndTime, "field 'stvEndTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llTime, "field 'llTime'");
    target.llTime = (LinearLayout) finder.castView(view, R.id.llTime, "field 'llTime'");
    view = finder.findRequiredView(source, R.id.llMultiple, "field 'llMultiple'");
    target.llMultiple = (LinearLayout) finder.castView(view, R.id.llMultiple, "field 'llMultiple'");
    // llSave, stvContent and tvAdd only get click listeners. No field holds them, so unbind has
    // nothing to clear for these three.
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
    view = finder.findRequiredView(source, R.id.tvAdd, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared here. The listeners that bind attached stay on their
   * views.
   */
  @Override
  public void unbind(T target) {
    target.stvTitle = null;
    target.llContent = null;
    target.rightListView = null;
    target.errorListView = null;
    target.etRecommendStudyTime = null;
    target.stvShowStudent = null;
    target.stvLessonTime = null;
    target.stvStartTime = null;
    target.stvEndTime = null;
    target.llTime = null;
    target.llMultiple = null;
  }
}
