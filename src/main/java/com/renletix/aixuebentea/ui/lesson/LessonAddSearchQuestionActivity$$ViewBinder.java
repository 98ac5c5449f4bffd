/*
 * Connects the views of LessonAddSearchQuestionActivity's layout to the activity's fields and
 * sends clicks to its single onClick(View) handler. bind looks up each view by id in the source
 * through the Finder, casts it to the field's type and assigns it. Five of the views get a
 * DebouncingOnClickListener that forwards the click to target.onClick. unbind clears the nine
 * field references so the activity no longer holds those views.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class LessonAddSearchQuestionActivity$$ViewBinder<T extends LessonAddSearchQuestionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws with the quoted description when the id is not found, so every id
    // bound here must exist in the inflated layout; the string only names the field in that error.
    target.stvTitle = (SuperTextView) finder.castView(finder.findRequiredView(source, R.id.stvTitle, "field 'stvTitle'"), R.id.stvTitle, "field 'stvTitle'");
    target.llContent = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.llContent, "field 'llContent'"), R.id.llContent, "field 'llContent'");
    target.etRecommendStudyTime = (EditText) finder.castView(finder.findRequiredView(source, R.id.etRecommendStudyTime, "field 'etRecommendStudyTime'"), R.id.etRecommendStudyTime, "field 'etRecommendStudyTime'");
    target.etCount = (EditText) finder.castView(finder.findRequiredView(source, R.id.etCount, "field 'etCount'"), R.id.etCount, "field 'etCount'");
    // One local is reused for each view that both fills a field and takes a listener, so the same
    // looked-up instance is assigned and given the listener.
    View view;
    view = finder.findRequiredView(source, R.id.stvLessonTime, "field 'stvLessonTime' and method 'onClick'");
    target.stvLessonTime = (SuperTextView) finder.castView(view, R.id.stvLessonTime, "field 'stvLessonTime'");
    // The debouncing listener ignores further clicks until it re-enables itself, so a fast double
    // tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    target.llTime = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.llTime, "field 'llTime'"), R.id.llTime, "field 'llTime'");
    target.llMultiple = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.llMultiple, "field 'llMultiple'"), R.id.llMultiple, "field 'llMultiple'");
    // llSave and stvContent have no field; they are looked up only to attach click forwarding,
    // which is why unbind has nothing to clear for them.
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
    // Only the fields are nulled here; the click listeners set in bind stay on the views.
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
