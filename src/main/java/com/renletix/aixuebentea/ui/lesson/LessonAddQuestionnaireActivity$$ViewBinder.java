/*
 * Looks up the activity's views by resource id, stores twelve of them in the activity's fields,
 * and sends clicks on seven of them to the activity's single onClick method. bind must run after
 * the activity's layout is inflated, because each lookup needs the id to exist in source. unbind
 * clears the same twelve fields and leaves the click listeners attached to the views. Because one
 * onClick handles every click, that method tells the views apart by id.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class LessonAddQuestionnaireActivity$$ViewBinder<T extends LessonAddQuestionnaireActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with an exception naming the quoted field when the id is absent, so a
    // layout missing any of these views stops binding at once; castView then casts to the field's
    // declared type.
    target.stvTitle = finder.castView(finder.findRequiredView(source, R.id.stvTitle, "field 'stvTitle'"), R.id.stvTitle, "field 'stvTitle'");
    // One local is reused for each view that needs both a field and a click listener, so the same
    // lookup serves both.
    View view;
    view = (View) finder.findRequiredView(source, R.id.stvQuestion, "field 'stvQuestion' and method 'onClick'");
    target.stvQuestion = finder.castView(view, R.id.stvQuestion, "field 'stvQuestion'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so one tap cannot open two pickers or screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.llContent = finder.castView(finder.findRequiredView(source, R.id.llContent, "field 'llContent'"), R.id.llContent, "field 'llContent'");
    target.question = finder.castView(finder.findRequiredView(source, R.id.question, "field 'question'"), R.id.question, "field 'question'");
    target.llDesc = finder.castView(finder.findRequiredView(source, R.id.llDesc, "field 'llDesc'"), R.id.llDesc, "field 'llDesc'");
    target.tvShowDesc = finder.castView(finder.findRequiredView(source, R.id.tvShowDesc, "field 'tvShowDesc'"), R.id.tvShowDesc, "field 'tvShowDesc'");
    target.etRecommendStudyTime = finder.castView(finder.findRequiredView(source, R.id.etRecommendStudyTime, "field 'etRecommendStudyTime'"), R.id.etRecommendStudyTime, "field 'etRecommendStudyTime'");
    view = (View) finder.findRequiredView(source, R.id.stvLessonTime, "field 'stvLessonTime' and method 'onClick'");
    target.stvLessonTime = finder.castView(view, R.id.stvLessonTime, "field 'stvLessonTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.stvStartTime, "field 'stvStartTime' and method 'onClick'");
    target.stvStartTime = finder.castView(view, R.id.stvStartTime, "field 'stvStartTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.stvEndTime, "field 'stvEndTime' and method 'onClick'");
    target.stvEndTime = finder.castView(view, R.id.stvEndTime, "field 'stvEndTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.llTime = finder.castView(finder.findRequiredView(source, R.id.llTime, "field 'llTime'"), R.id.llTime, "field 'llTime'");
    target.llMultiple = finder.castView(finder.findRequiredView(source, R.id.llMultiple, "field 'llMultiple'"), R.id.llMultiple, "field 'llMultiple'");
    // llSave, stvContent and llShowDesc get only a listener and no field, so unbind has nothing to
    // clear for them.
    view = (View) finder.findRequiredView(source, R.id.llSave, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.stvContent, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.llShowDesc, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Only the twelve fields set in bind are nulled; listeners on the views still point at target
   * until the views themselves are released.
   */
  @Override
  public void unbind(T target) {
    target.stvTitle = null;
    target.stvQuestion = null;
    target.llContent = null;
    target.question = null;
    target.llDesc = null;
    target.tvShowDesc = null;
    target.etRecommendStudyTime = null;
    target.stvLessonTime = null;
    target.stvStartTime = null;
    target.stvEndTime = null;
    target.llTime = null;
    target.llMultiple = null;
  }
}
