/*
 * Connects the timetable row holder to its layout. bind looks up each of the holder's view fields
 * by resource id in the given source and casts it to that field's type, and unbind clears the same
 * fields again. bind must run before any of the holder's fields are read. Both methods cover the
 * same set of fields, so a field added to one has to be added to the other.
 */
package com.renletix.aixuebentea.adapter.evaluate;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

/**
 * The type bound T lets this binder fill any holder that is a MyTimetableAdapter.ViewHolder. The
 * fields are written directly, so they must stay visible within the package.
 */
public class MyTimetableAdapter$ViewHolder$$ViewBinder<T extends com.renletix.aixuebentea.adapter.evaluate.MyTimetableAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines first finds a view with findRequiredView, which in ButterKnife fails with
   * an error naming the quoted field when the id is absent from source. castView then converts the
   * view to the field's declared type and fails with the same description when the view is of
   * another class. The first missing or mistyped view stops binding and leaves the fields after it
   * unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvLesson, "field 'tvLesson'");
    target.tvLesson = finder.castView(view, R.id.tvLesson, "field 'tvLesson'");
    view = finder.findRequiredView(source, R.id.tvClassName, "field 'tvClassName'");
    target.tvClassName = finder.castView(view, R.id.tvClassName, "field 'tvClassName'");
    view = finder.findRequiredView(source, R.id.tvTaskCount, "field 'tvTaskCount'");
    target.tvTaskCount = finder.castView(view, R.id.tvTaskCount, "field 'tvTaskCount'");
    view = finder.findRequiredView(source, R.id.tvPaperCount, "field 'tvPaperCount'");
    target.tvPaperCount = finder.castView(view, R.id.tvPaperCount, "field 'tvPaperCount'");
    view = finder.findRequiredView(source, R.id.tvHomeworkCount, "field 'tvHomeworkCount'");
    target.tvHomeworkCount = finder.castView(view, R.id.tvHomeworkCount, "field 'tvHomeworkCount'");
    view = finder.findRequiredView(source, R.id.tvLessonCount, "field 'tvLessonCount'");
    target.tvLessonCount = finder.castView(view, R.id.tvLessonCount, "field 'tvLessonCount'");
    view = finder.findRequiredView(source, R.id.tvScore, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tvScore, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.tvScoreNormal, "field 'tvScoreNormal'");
    target.tvScoreNormal = finder.castView(view, R.id.tvScoreNormal, "field 'tvScoreNormal'");
    view = finder.findRequiredView(source, R.id.llContent, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.llContent, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.tvAgent, "field 'tvAgent'");
    target.tvAgent = finder.castView(view, R.id.tvAgent, "field 'tvAgent'");
    view = finder.findRequiredView(source, R.id.tvAgentInfo, "field 'tvAgentInfo'");
    target.tvAgentInfo = finder.castView(view, R.id.tvAgentInfo, "field 'tvAgentInfo'");
    view = finder.findRequiredView(source, R.id.tvNote, "field 'tvNote'");
    target.tvNote = finder.castView(view, R.id.tvNote, "field 'tvNote'");
    view = finder.findRequiredView(source, R.id.tvScoreStudent, "field 'tvScoreStudent'");
    target.tvScoreStudent = finder.castView(view, R.id.tvScoreStudent, "field 'tvScoreStudent'");
    // llRoot is the row container whose background the adapter recolours on every bind.
    view = finder.findRequiredView(source, R.id.llRoot, "field 'llRoot'");
    target.llRoot = finder.castView(view, R.id.llRoot, "field 'llRoot'");
    view = finder.findRequiredView(source, R.id.tvFile, "field 'tvFile'");
    target.tvFile = finder.castView(view, R.id.tvFile, "field 'tvFile'");
    // llLessonNote and llGoToClass are layouts rather than text views, so castView yields a
    // LinearLayout for them.
    view = finder.findRequiredView(source, R.id.llLessonNote, "field 'llLessonNote'");
    target.llLessonNote = finder.castView(view, R.id.llLessonNote, "field 'llLessonNote'");
    view = finder.findRequiredView(source, R.id.llGoToClass, "field 'llGoToClass'");
    target.llGoToClass = finder.castView(view, R.id.llGoToClass, "field 'llGoToClass'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvDdCourseCount, "field 'tvDdCourseCount'");
    target.tvDdCourseCount = finder.castView(view, R.id.tvDdCourseCount, "field 'tvDdCourseCount'");
    // The weight score is bound as one layout plus two text views, so the adapter can hide the
    // whole block with one call and still set the score text separately.
    view = finder.findRequiredView(source, R.id.llWeightScore, "field 'llWeightScore'");
    target.llWeightScore = finder.castView(view, R.id.llWeightScore, "field 'llWeightScore'");
    view = finder.findRequiredView(source, R.id.tvWeightScore, "field 'tvWeightScore'");
    target.tvWeightScore = finder.castView(view, R.id.tvWeightScore, "field 'tvWeightScore'");
    view = finder.findRequiredView(source, R.id.tvWeightScoreDetail, "field 'tvWeightScoreDetail'");
    target.tvWeightScoreDetail = finder.castView(view, R.id.tvWeightScoreDetail, "field 'tvWeightScoreDetail'");
  }

  /**
   * Nulls each field set in bind so the holder no longer references the row's views. After this
   * the adapter must not touch the holder until bind runs again.
   */
  @Override public void unbind(T target) {
    target.tvLesson = null;
    target.tvClassName = null;
    target.tvTaskCount = null;
    target.tvPaperCount = null;
    target.tvHomeworkCount = null;
    target.tvLessonCount = null;
    target.tvScore = null;
    target.tvScoreNormal = null;
    target.llContent = null;
    target.tvAgent = null;
    target.tvAgentInfo = null;
    target.tvNote = null;
    target.tvScoreStudent = null;
    target.llRoot = null;
    target.tvFile = null;
    target.llLessonNote = null;
    target.llGoToClass = null;
    target.tvTime = null;
    target.tvDdCourseCount = null;
    target.llWeightScore = null;
    target.tvWeightScore = null;
    target.tvWeightScoreDetail = null;
  }
}
