/*
 * Copies the child views of a lesson item row into the twenty-four fields of an ItemViewHolder,
 * and clears them again. bind must run before the holder is used. Every lookup is required, so a
 * row layout without any of these ids fails on that lookup and leaves the later fields unset.
 * unbind nulls each field that bind sets. The field list has to stay in step with the holder's
 * @Bind annotations and with the ids in the item row layout.
 */
package com.renletix.aixuebentea.adapter.lesson;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class LessonItemAdapter$ItemViewHolder$$ViewBinder<T extends LessonItemAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds the view with the given id under source and then casts it to the
   * declared type of the target field. The quoted string names the field and is passed to the
   * finder with each lookup. If a layout id is renamed, the matching id here and in the holder
   * annotation must change with it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llRoot, "field 'llRoot'");
    target.llRoot = finder.castView(view, R.id.llRoot, "field 'llRoot'");
    view = finder.findRequiredView(source, R.id.imgIcon, "field 'imgIcon'");
    target.imgIcon = finder.castView(view, R.id.imgIcon, "field 'imgIcon'");
    view = finder.findRequiredView(source, R.id.tvNodeName, "field 'tvNodeName'");
    target.tvNodeName = finder.castView(view, R.id.tvNodeName, "field 'tvNodeName'");
    view = finder.findRequiredView(source, R.id.imgLock, "field 'imgLock'");
    target.imgLock = finder.castView(view, R.id.imgLock, "field 'imgLock'");
    view = finder.findRequiredView(source, R.id.imgMust, "field 'imgMust'");
    target.imgMust = finder.castView(view, R.id.imgMust, "field 'imgMust'");
    view = finder.findRequiredView(source, R.id.imgOperate, "field 'imgOperate'");
    target.imgOperate = finder.castView(view, R.id.imgOperate, "field 'imgOperate'");
    // The layout id is llItemType but the holder field is llType, so the quoted name follows the
    // field rather than the id.
    view = finder.findRequiredView(source, R.id.llItemType, "field 'llType'");
    target.llType = finder.castView(view, R.id.llItemType, "field 'llType'");
    view = finder.findRequiredView(source, R.id.imgType, "field 'imgType'");
    target.imgType = finder.castView(view, R.id.imgType, "field 'imgType'");
    view = finder.findRequiredView(source, R.id.tvType, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tvType, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tvDescribe, "field 'tvDescribe'");
    target.tvDescribe = finder.castView(view, R.id.tvDescribe, "field 'tvDescribe'");
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    // vSpace is declared as a plain View, so the found view is stored without the cast step used
    // for the other fields.
    view = finder.findRequiredView(source, R.id.vSpace, "field 'vSpace'");
    target.vSpace = view;
    view = finder.findRequiredView(source, R.id.tvClearStudentData, "field 'tvClearStudentData'");
    target.tvClearStudentData = finder.castView(view, R.id.tvClearStudentData, "field 'tvClearStudentData'");
    view = finder.findRequiredView(source, R.id.tvCourseQuestion, "field 'tvCourseQuestion'");
    target.tvCourseQuestion = finder.castView(view, R.id.tvCourseQuestion, "field 'tvCourseQuestion'");
    view = finder.findRequiredView(source, R.id.tvUnMark, "field 'tvUnMark'");
    target.tvUnMark = finder.castView(view, R.id.tvUnMark, "field 'tvUnMark'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvError, "field 'tvError'");
    target.tvError = finder.castView(view, R.id.tvError, "field 'tvError'");
    view = finder.findRequiredView(source, R.id.tvCooperate, "field 'tvCooperate'");
    target.tvCooperate = finder.castView(view, R.id.tvCooperate, "field 'tvCooperate'");
    view = finder.findRequiredView(source, R.id.tvStudyRequirement, "field 'tvStudyRequirement'");
    target.tvStudyRequirement = finder.castView(view, R.id.tvStudyRequirement, "field 'tvStudyRequirement'");
    view = finder.findRequiredView(source, R.id.tvLessonTime, "field 'tvLessonTime'");
    target.tvLessonTime = finder.castView(view, R.id.tvLessonTime, "field 'tvLessonTime'");
    view = finder.findRequiredView(source, R.id.tvRedoMark, "field 'tvRedoMark'");
    target.tvRedoMark = finder.castView(view, R.id.tvRedoMark, "field 'tvRedoMark'");
    view = finder.findRequiredView(source, R.id.tvComment, "field 'tvComment'");
    target.tvComment = finder.castView(view, R.id.tvComment, "field 'tvComment'");
    view = finder.findRequiredView(source, R.id.imgOk, "field 'imgOk'");
    target.imgOk = finder.castView(view, R.id.imgOk, "field 'imgOk'");
    view = finder.findRequiredView(source, R.id.tvClearTime, "field 'tvClearTime'");
    target.tvClearTime = finder.castView(view, R.id.tvClearTime, "field 'tvClearTime'");
  }

  /**
   * Nulls all twenty-four fields, in the same order bind sets them. A field added to bind must
   * also be cleared here.
   */
  @Override public void unbind(T target) {
    target.llRoot = null;
    target.imgIcon = null;
    target.tvNodeName = null;
    target.imgLock = null;
    target.imgMust = null;
    target.imgOperate = null;
    target.llType = null;
    target.imgType = null;
    target.tvType = null;
    target.tvDescribe = null;
    target.tvNumber = null;
    target.vSpace = null;
    target.tvClearStudentData = null;
    target.tvCourseQuestion = null;
    target.tvUnMark = null;
    target.tvTime = null;
    target.tvError = null;
    target.tvCooperate = null;
    target.tvStudyRequirement = null;
    target.tvLessonTime = null;
    target.tvRedoMark = null;
    target.tvComment = null;
    target.imgOk = null;
    target.tvClearTime = null;
  }
}
