/*
 * Connects the nineteen view fields of a TeacherTimetableAdapter row holder to the views inside
 * one row, and disconnects them again. bind looks up each view by its resource id under the given
 * source and assigns it to the matching holder field. unbind sets every one of those fields back
 * to null. The holder's constructor calls ButterKnife.bind with itself and the row view, which
 * leads to this bind.
 */
package com.renletix.aixuebentea.adapter.evaluate;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class TeacherTimetableAdapter$ViewHolder$$ViewBinder<T extends TeacherTimetableAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines does the same two steps for one field. findRequiredView fails with the
   * quoted field description if the id is not found under source. castView then gives the View the
   * field's declared type, so a layout where, say, llContent is not a LinearLayout fails at bind
   * time rather than later inside getView.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // source is the row's root View, and the lookup searches that view and its descendants, so
    // every id listed here must exist in the inflated row layout.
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
    view = finder.findRequiredView(source, R.id.tvScoreMark, "field 'tvScoreMark'");
    target.tvScoreMark = finder.castView(view, R.id.tvScoreMark, "field 'tvScoreMark'");
    view = finder.findRequiredView(source, R.id.llContent, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.llContent, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tvEmpty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.tvScore, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tvScore, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.llScore, "field 'llScore'");
    target.llScore = finder.castView(view, R.id.llScore, "field 'llScore'");
    view = finder.findRequiredView(source, R.id.tvRemark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.tvRemark, "field 'tvRemark'");
    view = finder.findRequiredView(source, R.id.tvFile, "field 'tvFile'");
    target.tvFile = finder.castView(view, R.id.tvFile, "field 'tvFile'");
    view = finder.findRequiredView(source, R.id.llScoreNormal, "field 'llScoreNormal'");
    target.llScoreNormal = finder.castView(view, R.id.llScoreNormal, "field 'llScoreNormal'");
    view = finder.findRequiredView(source, R.id.tvScoreMarkNormal, "field 'tvScoreMarkNormal'");
    target.tvScoreMarkNormal = finder.castView(view, R.id.tvScoreMarkNormal, "field 'tvScoreMarkNormal'");
    view = finder.findRequiredView(source, R.id.tvScoreNormal, "field 'tvScoreNormal'");
    target.tvScoreNormal = finder.castView(view, R.id.tvScoreNormal, "field 'tvScoreNormal'");
    // llRoot is the row container whose background getView switches between white and the
    // highlight colour.
    view = finder.findRequiredView(source, R.id.llRoot, "field 'llRoot'");
    target.llRoot = finder.castView(view, R.id.llRoot, "field 'llRoot'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvDdCourseCount, "field 'tvDdCourseCount'");
    target.tvDdCourseCount = finder.castView(view, R.id.tvDdCourseCount, "field 'tvDdCourseCount'");
  }

  /**
   * Nulls exactly the nineteen fields that bind assigns, one for one, so the holder stops
   * referencing the row's views. A field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.tvLesson = null;
    target.tvClassName = null;
    target.tvTaskCount = null;
    target.tvPaperCount = null;
    target.tvHomeworkCount = null;
    target.tvLessonCount = null;
    target.tvScoreMark = null;
    target.llContent = null;
    target.tvEmpty = null;
    target.tvScore = null;
    target.llScore = null;
    target.tvRemark = null;
    target.tvFile = null;
    target.llScoreNormal = null;
    target.tvScoreMarkNormal = null;
    target.tvScoreNormal = null;
    target.llRoot = null;
    target.tvTime = null;
    target.tvDdCourseCount = null;
  }
}
