/*
 * Connects the exam-section screen's layout to the activity's fields and its click handler. bind
 * looks up each view by id in the given source and casts it into the matching field of target. For
 * the clickable ids it also attaches a listener that forwards to target.onClick(View). unbind
 * clears the same fields so the activity no longer holds the views. bind must run before any bound
 * field is read, and the field names written here must match those the activity declares.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

/**
 * The type parameter lets a subclass of the activity reuse this binder; everything it touches is a
 * package-visible field or the public onClick of the activity.
 */
public class LessonAddExamActivity$$ViewBinder<T extends LessonAddExamActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the source layout, and the quoted text
    // names the field or method in that error, so it has to stay in step with what is actually
    // bound.
    view = finder.findRequiredView(source, R.id.stvTitle, "field 'stvTitle'");
    target.stvTitle = finder.castView(view, R.id.stvTitle, "field 'stvTitle'");
    view = finder.findRequiredView(source, R.id.stvQuestion, "field 'stvQuestion' and method 'onClick'");
    target.stvQuestion = finder.castView(view, R.id.stvQuestion, "field 'stvQuestion'");
    // DebouncingOnClickListener drops a rapid second click until the first has been handled, so a
    // double tap on a row does not open two child screens; every listener here forwards to the
    // single onClick, which tells the rows apart by view id.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llContent, ftlMarkUser and the time containers are bound only so the activity can fill them
    // at runtime; castView infers each target type from the field it is assigned to.
    view = finder.findRequiredView(source, R.id.llContent, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.llContent, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.stvMarkSelf, "field 'stvMarkSelf'");
    target.stvMarkSelf = finder.castView(view, R.id.stvMarkSelf, "field 'stvMarkSelf'");
    view = finder.findRequiredView(source, R.id.stvShowAnswer, "field 'stvShowAnswer'");
    target.stvShowAnswer = finder.castView(view, R.id.stvShowAnswer, "field 'stvShowAnswer'");
    view = finder.findRequiredView(source, R.id.stvMarkGroup, "field 'stvMarkGroup'");
    target.stvMarkGroup = finder.castView(view, R.id.stvMarkGroup, "field 'stvMarkGroup'");
    view = finder.findRequiredView(source, R.id.stvAutoMark, "field 'stvAutoMark'");
    target.stvAutoMark = finder.castView(view, R.id.stvAutoMark, "field 'stvAutoMark'");
    view = finder.findRequiredView(source, R.id.ftlMarkUser, "field 'ftlMarkUser'");
    target.ftlMarkUser = finder.castView(view, R.id.ftlMarkUser, "field 'ftlMarkUser'");
    view = finder.findRequiredView(source, R.id.etRecommendStudyTime, "field 'etRecommendStudyTime'");
    target.etRecommendStudyTime = finder.castView(view, R.id.etRecommendStudyTime, "field 'etRecommendStudyTime'");
    view = finder.findRequiredView(source, R.id.stvPdf, "field 'stvPdf' and method 'onClick'");
    target.stvPdf = finder.castView(view, R.id.stvPdf, "field 'stvPdf'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stvLessonTime, "field 'stvLessonTime' and method 'onClick'");
    target.stvLessonTime = finder.castView(view, R.id.stvLessonTime, "field 'stvLessonTime'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stvIsHideMarkUser, "field 'stvIsHideMarkUser'");
    target.stvIsHideMarkUser = finder.castView(view, R.id.stvIsHideMarkUser, "field 'stvIsHideMarkUser'");
    view = finder.findRequiredView(source, R.id.stvStartTime, "field 'stvStartTime' and method 'onClick'");
    target.stvStartTime = finder.castView(view, R.id.stvStartTime, "field 'stvStartTime'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stvEndTime, "field 'stvEndTime' and method 'onClick'");
    target.stvEndTime = finder.castView(view, R.id.stvEndTime, "field 'stvEndTime'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llTime, "field 'llTime'");
    target.llTime = finder.castView(view, R.id.llTime, "field 'llTime'");
    view = finder.findRequiredView(source, R.id.llMultiple, "field 'llMultiple'");
    target.llMultiple = finder.castView(view, R.id.llMultiple, "field 'llMultiple'");
    // These four ids only get click listeners and no fields, so unbind has nothing of theirs to
    // clear, and their listeners stay on the views.
    view = finder.findRequiredView(source, R.id.llSave, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stvContent, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llImportPaper, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stvMarkUser, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the sixteen fields that bind assigned; listeners set in bind are left on the
    // views.
    target.stvTitle = null;
    target.stvQuestion = null;
    target.llContent = null;
    target.stvMarkSelf = null;
    target.stvShowAnswer = null;
    target.stvMarkGroup = null;
    target.stvAutoMark = null;
    target.ftlMarkUser = null;
    target.etRecommendStudyTime = null;
    target.stvPdf = null;
    target.stvLessonTime = null;
    target.stvIsHideMarkUser = null;
    target.stvStartTime = null;
    target.stvEndTime = null;
    target.llTime = null;
    target.llMultiple = null;
  }
}
