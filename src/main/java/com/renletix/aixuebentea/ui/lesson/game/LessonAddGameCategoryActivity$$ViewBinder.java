/*
 * Connects the activity's declared view fields and its click handler to the inflated layout. bind
 * looks up each id in the source, casts the view and stores it in the matching field of the
 * target, and for six ids attaches a listener that forwards to target.onClick, which then tells
 * the views apart by id. unbind clears the same eleven fields so the target no longer refers to
 * the views.
 */
package com.renletix.aixuebentea.ui.lesson.game;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

/**
 * T is bounded to the activity so the binder can write its fields directly, which is why those
 * fields must not be private.
 */
public class LessonAddGameCategoryActivity$$ViewBinder<T extends LessonAddGameCategoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // every id bound here must exist in the layout; the description only serves that error
    // message.
    target.stvTitle = (SuperTextView) finder.castView((View) finder.findRequiredView(source, R.id.stvTitle, "field 'stvTitle'"), R.id.stvTitle, "field 'stvTitle'");
    View view;
    // One lookup serves both the field and the listener, and the shared view variable is reused
    // for each id that needs both.
    view = (View) finder.findRequiredView(source, R.id.stvQuestion, "field 'stvQuestion' and method 'onClick'");
    target.stvQuestion = (SuperTextView) finder.castView(view, R.id.stvQuestion, "field 'stvQuestion'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap does not run onClick twice, for example opening two date dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llContent = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llContent, "field 'llContent'"), R.id.llContent, "field 'llContent'");
    target.question = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.question, "field 'question'"), R.id.question, "field 'question'");
    target.etRecommendStudyTime = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etRecommendStudyTime, "field 'etRecommendStudyTime'"), R.id.etRecommendStudyTime, "field 'etRecommendStudyTime'");
    target.stvShowStudent = (SuperTextView) finder.castView((View) finder.findRequiredView(source, R.id.stvShowStudent, "field 'stvShowStudent'"), R.id.stvShowStudent, "field 'stvShowStudent'");
    view = (View) finder.findRequiredView(source, R.id.stvLessonTime, "field 'stvLessonTime' and method 'onClick'");
    target.stvLessonTime = (SuperTextView) finder.castView(view, R.id.stvLessonTime, "field 'stvLessonTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.stvStartTime, "field 'stvStartTime' and method 'onClick'");
    target.stvStartTime = (SuperTextView) finder.castView(view, R.id.stvStartTime, "field 'stvStartTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.stvEndTime, "field 'stvEndTime' and method 'onClick'");
    target.stvEndTime = (SuperTextView) finder.castView(view, R.id.stvEndTime, "field 'stvEndTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llTime = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llTime, "field 'llTime'"), R.id.llTime, "field 'llTime'");
    target.llMultiple = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llMultiple, "field 'llMultiple'"), R.id.llMultiple, "field 'llMultiple'");
    // llSave and stvContent get only a listener and no field, so the activity can react to them
    // only through their id in onClick.
    view = (View) finder.findRequiredView(source, R.id.llSave, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.stvContent, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay on the views and still refer to the
    // target.
    target.stvTitle = null;
    target.stvQuestion = null;
    target.llContent = null;
    target.question = null;
    target.etRecommendStudyTime = null;
    target.stvShowStudent = null;
    target.stvLessonTime = null;
    target.stvStartTime = null;
    target.stvEndTime = null;
    target.llTime = null;
    target.llMultiple = null;
  }
}
