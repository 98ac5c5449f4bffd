/*
 * Wires LessonAddGameTrueFalseActivity's view fields and click handling to its layout through
 * ButterKnife. bind looks up each id on the given source, casts it to the field's declared type
 * and stores it on the target. Five ids also get a click listener, and three ids (llSave,
 * stvContent, tvAdd) only get a listener and are never stored. Every listener forwards to the
 * target's single onClick, which tells the views apart by id. unbind sets the eleven stored fields
 * to null so the target no longer holds the views.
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

public class LessonAddGameTrueFalseActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.lesson.game.LessonAddGameTrueFalseActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a missing id makes findRequiredView fail, and the quoted text
   * names the field or method in that failure. castView then checks the view against the field's
   * type, so if a layout changes a view's class, binding fails here.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for the views that need both a field and a listener, so the looked-up view is still
    // at hand for setOnClickListener after the cast.
    View view;
    target.stvTitle = (SuperTextView) finder.castView((View) finder.findRequiredView(source, R.id.stvTitle, "field 'stvTitle'"), R.id.stvTitle, "field 'stvTitle'");
    target.llContent = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llContent, "field 'llContent'"), R.id.llContent, "field 'llContent'");
    target.listView = (XUIWrapContentListView) finder.castView((View) finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
    target.etRecommendStudyTime = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etRecommendStudyTime, "field 'etRecommendStudyTime'"), R.id.etRecommendStudyTime, "field 'etRecommendStudyTime'");
    target.etQuestionAnswerTime = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etQuestionAnswerTime, "field 'etQuestionAnswerTime'"), R.id.etQuestionAnswerTime, "field 'etQuestionAnswerTime'");
    target.stvShowStudent = (SuperTextView) finder.castView((View) finder.findRequiredView(source, R.id.stvShowStudent, "field 'stvShowStudent'"), R.id.stvShowStudent, "field 'stvShowStudent'");
    view = (View) finder.findRequiredView(source, R.id.stvLessonTime, "field 'stvLessonTime' and method 'onClick'");
    target.stvLessonTime = (SuperTextView) finder.castView(view, R.id.stvLessonTime, "field 'stvLessonTime'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.stvStartTime, "field 'stvStartTime' and method 'onClick'");
    target.stvStartTime = (SuperTextView) finder.castView(view, R.id.stvStartTime, "field 'stvStartTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.stvEndTime, "field 'stvEndTime' and method 'onClick'");
    target.stvEndTime = (SuperTextView) finder.castView(view, R.id.stvEndTime, "field 'stvEndTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llTime = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llTime, "field 'llTime'"), R.id.llTime, "field 'llTime'");
    target.llMultiple = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llMultiple, "field 'llMultiple'"), R.id.llMultiple, "field 'llMultiple'");
    // From here on only listeners are set. These ids have no field in the activity, so unbind has
    // nothing to clear for them.
    view = (View) finder.findRequiredView(source, R.id.llSave, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.stvContent, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvAdd, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * After this runs, every bound field reads as null, so no code may touch these views once the
   * target is unbound.
   */
  @Override
  public void unbind(T target) {
    target.stvTitle = null;
    target.llContent = null;
    target.listView = null;
    target.etRecommendStudyTime = null;
    target.etQuestionAnswerTime = null;
    target.stvShowStudent = null;
    target.stvLessonTime = null;
    target.stvStartTime = null;
    target.stvEndTime = null;
    target.llTime = null;
    target.llMultiple = null;
  }
}
