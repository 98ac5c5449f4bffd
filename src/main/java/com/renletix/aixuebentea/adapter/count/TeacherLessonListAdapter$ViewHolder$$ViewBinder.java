/*
 * Connects each TextView field of a TeacherLessonListAdapter.ViewHolder to its view in a list row,
 * and clears those fields again. ButterKnife.bind, called from the holder's constructor, finds
 * this class by the holder's class name and runs bind with the row as source; unbind undoes that
 * work. Every id used here must exist in the row layout, or binding fails at runtime.
 */
package com.renletix.aixuebentea.adapter.count;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

/**
 * The type bound lets one binder serve the holder or any subclass of it, since every field is
 * written through target.
 */
public class TeacherLessonListAdapter$ViewHolder$$ViewBinder<T extends TeacherLessonListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up sixteen views in source and assigns each to the same-named field on target; the pairs
   * are independent, so their order has no effect on the result.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source and puts the quoted field name in
    // the message, so a row lacking tvName stops binding here.
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    // castView casts to the field's type, TextView, and reports the same field name if the view is
    // of another class.
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvPublish, "field 'tvPublish'");
    target.tvPublish = finder.castView(view, R.id.tvPublish, "field 'tvPublish'");
    view = finder.findRequiredView(source, R.id.tvContentCount, "field 'tvContentCount'");
    target.tvContentCount = finder.castView(view, R.id.tvContentCount, "field 'tvContentCount'");
    view = finder.findRequiredView(source, R.id.tvActiveCount, "field 'tvActiveCount'");
    target.tvActiveCount = finder.castView(view, R.id.tvActiveCount, "field 'tvActiveCount'");
    view = finder.findRequiredView(source, R.id.tvDesc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tvDesc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    // The last ten lookups cover the statistics block: finish rate, course count and durations,
    // then exam and test question counts with their rates.
    view = finder.findRequiredView(source, R.id.txtLessonFinishRate, "field 'txtLessonFinishRate'");
    target.txtLessonFinishRate = finder.castView(view, R.id.txtLessonFinishRate, "field 'txtLessonFinishRate'");
    view = finder.findRequiredView(source, R.id.txtLessonCourse, "field 'txtLessonCourse'");
    target.txtLessonCourse = finder.castView(view, R.id.txtLessonCourse, "field 'txtLessonCourse'");
    view = finder.findRequiredView(source, R.id.txtLessonCourseTime, "field 'txtLessonCourseTime'");
    target.txtLessonCourseTime = finder.castView(view, R.id.txtLessonCourseTime, "field 'txtLessonCourseTime'");
    view = finder.findRequiredView(source, R.id.txtLessonCourseWatchTime, "field 'txtLessonCourseWatchTime'");
    target.txtLessonCourseWatchTime = finder.castView(view, R.id.txtLessonCourseWatchTime, "field 'txtLessonCourseWatchTime'");
    view = finder.findRequiredView(source, R.id.txtLessonExamQuestion, "field 'txtLessonExamQuestion'");
    target.txtLessonExamQuestion = finder.castView(view, R.id.txtLessonExamQuestion, "field 'txtLessonExamQuestion'");
    view = finder.findRequiredView(source, R.id.txtLessonExamQuestionFinishRate, "field 'txtLessonExamQuestionFinishRate'");
    target.txtLessonExamQuestionFinishRate = finder.castView(view, R.id.txtLessonExamQuestionFinishRate, "field 'txtLessonExamQuestionFinishRate'");
    view = finder.findRequiredView(source, R.id.txtLessonExamQuestionRightRate, "field 'txtLessonExamQuestionRightRate'");
    target.txtLessonExamQuestionRightRate = finder.castView(view, R.id.txtLessonExamQuestionRightRate, "field 'txtLessonExamQuestionRightRate'");
    view = finder.findRequiredView(source, R.id.txtLessonTestQuestion, "field 'txtLessonTestQuestion'");
    target.txtLessonTestQuestion = finder.castView(view, R.id.txtLessonTestQuestion, "field 'txtLessonTestQuestion'");
    view = finder.findRequiredView(source, R.id.txtLessonTestQuestionFinishRate, "field 'txtLessonTestQuestionFinishRate'");
    target.txtLessonTestQuestionFinishRate = finder.castView(view, R.id.txtLessonTestQuestionFinishRate, "field 'txtLessonTestQuestionFinishRate'");
    view = finder.findRequiredView(source, R.id.txtLessonTestQuestionRightRate, "field 'txtLessonTestQuestionRightRate'");
    target.txtLessonTestQuestionRightRate = finder.castView(view, R.id.txtLessonTestQuestionRightRate, "field 'txtLessonTestQuestionRightRate'");
  }

  /**
   * Nulls every bound field so the holder keeps no reference to the row's views; any later setText
   * through the holder throws NullPointerException until bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.tvPublish = null;
    target.tvContentCount = null;
    target.tvActiveCount = null;
    target.tvDesc = null;
    target.tvTime = null;
    target.txtLessonFinishRate = null;
    target.txtLessonCourse = null;
    target.txtLessonCourseTime = null;
    target.txtLessonCourseWatchTime = null;
    target.txtLessonExamQuestion = null;
    target.txtLessonExamQuestionFinishRate = null;
    target.txtLessonExamQuestionRightRate = null;
    target.txtLessonTestQuestion = null;
    target.txtLessonTestQuestionFinishRate = null;
    target.txtLessonTestQuestionRightRate = null;
  }
}
