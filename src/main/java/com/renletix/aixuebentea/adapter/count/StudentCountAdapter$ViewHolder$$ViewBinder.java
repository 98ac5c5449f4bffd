/*
 * Fills the view fields of a StudentCountAdapter.ViewHolder from one list row and clears them
 * again. ButterKnife.bind(this, view) in the holder's constructor reaches bind, passing the row
 * view as source. Each lookup uses findRequiredView, which fails when an id is absent, so a row
 * layout lacking any of these ids cannot produce a holder. unbind sets the same fields back to
 * null so the holder no longer points at the row's views. Both methods list the same fields in the
 * same order, so a field added to the holder needs a line in each.
 */
package com.renletix.aixuebentea.adapter.count;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

/**
 * T is bounded by the holder type so its fields can be assigned directly. Those fields carry no
 * access modifier, so this class has to sit in the same package as StudentCountAdapter.
 */
public class StudentCountAdapter$ViewHolder$$ViewBinder<T extends StudentCountAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every statement repeats one pattern. findRequiredView looks the id up under source. castView
   * checks the result against the field's class. The quoted field name is only used to say which
   * field failed. The outer cast narrows the returned value to the declared field type. The
   * lookups are independent of one another, so their order does not change the result.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The photo field is an xui RadiusImageView, so the layout must declare that view class under
    // imgPhoto or castView fails before any field below is set.
    target.imgPhoto = (RadiusImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'"), R.id.imgPhoto, "field 'imgPhoto'");
    // Grade, class and name are plain TextViews that the adapter fills or hides per row.
    target.txtGradeName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtGradeName, "field 'txtGradeName'"), R.id.txtGradeName, "field 'txtGradeName'");
    target.txtClassName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtClassName, "field 'txtClassName'"), R.id.txtClassName, "field 'txtClassName'");
    target.txtName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtName, "field 'txtName'"), R.id.txtName, "field 'txtName'");
    // The lesson section binds its container, which the adapter makes clickable, plus text fields
    // for lesson counts, finished counts and rates, and item-level counts and rates.
    target.llLesson = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llLesson, "field 'llLesson'"), R.id.llLesson, "field 'llLesson'");
    target.txtLessonCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtLessonCount, "field 'txtLessonCount'"), R.id.txtLessonCount, "field 'txtLessonCount'");
    // The Finish and FinishRate containers are bound as LinearLayouts alongside the text views
    // they wrap, so the layout must keep those ids on LinearLayouts too.
    target.llLessonFinish = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llLessonFinish, "field 'llLessonFinish'"), R.id.llLessonFinish, "field 'llLessonFinish'");
    target.txtLessonFinishCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtLessonFinishCount, "field 'txtLessonFinishCount'"), R.id.txtLessonFinishCount, "field 'txtLessonFinishCount'");
    target.llLessonFinishRate = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llLessonFinishRate, "field 'llLessonFinishRate'"), R.id.llLessonFinishRate, "field 'llLessonFinishRate'");
    target.txtLessonFinishRate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtLessonFinishRate, "field 'txtLessonFinishRate'"), R.id.txtLessonFinishRate, "field 'txtLessonFinishRate'");
    // The three item-level lesson fields have no containers of their own here, unlike the lesson
    // count, finish and rate fields above.
    target.txtLessonItemCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtLessonItemCount, "field 'txtLessonItemCount'"), R.id.txtLessonItemCount, "field 'txtLessonItemCount'");
    target.txtLessonFinishItemCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtLessonFinishItemCount, "field 'txtLessonFinishItemCount'"), R.id.txtLessonFinishItemCount, "field 'txtLessonFinishItemCount'");
    target.txtLessonFinishItemRate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtLessonFinishItemRate, "field 'txtLessonFinishItemRate'"), R.id.txtLessonFinishItemRate, "field 'txtLessonFinishItemRate'");
    // The task section follows the same container-plus-text pattern as lessons: a total, a
    // finished count and a finish rate.
    target.llTask = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llTask, "field 'llTask'"), R.id.llTask, "field 'llTask'");
    target.txtTaskCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtTaskCount, "field 'txtTaskCount'"), R.id.txtTaskCount, "field 'txtTaskCount'");
    target.llTaskFinish = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llTaskFinish, "field 'llTaskFinish'"), R.id.llTaskFinish, "field 'llTaskFinish'");
    target.txtTaskFinishCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtTaskFinishCount, "field 'txtTaskFinishCount'"), R.id.txtTaskFinishCount, "field 'txtTaskFinishCount'");
    target.llTaskFinishRate = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llTaskFinishRate, "field 'llTaskFinishRate'"), R.id.llTaskFinishRate, "field 'llTaskFinishRate'");
    target.txtTaskFinishRate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtTaskFinishRate, "field 'txtTaskFinishRate'"), R.id.txtTaskFinishRate, "field 'txtTaskFinishRate'");
    // The paper section adds question-level fields after the paper count, finish count and rate:
    // total questions, finished questions and their rate, marked and unmarked counts, and right
    // count and rate.
    target.llPaper = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llPaper, "field 'llPaper'"), R.id.llPaper, "field 'llPaper'");
    target.txtPaperCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtPaperCount, "field 'txtPaperCount'"), R.id.txtPaperCount, "field 'txtPaperCount'");
    target.llPaperFinish = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llPaperFinish, "field 'llPaperFinish'"), R.id.llPaperFinish, "field 'llPaperFinish'");
    target.txtPaperFinishCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtPaperFinishCount, "field 'txtPaperFinishCount'"), R.id.txtPaperFinishCount, "field 'txtPaperFinishCount'");
    target.llPaperFinishRate = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llPaperFinishRate, "field 'llPaperFinishRate'"), R.id.llPaperFinishRate, "field 'llPaperFinishRate'");
    target.txtPaperFinishRate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtPaperFinishRate, "field 'txtPaperFinishRate'"), R.id.txtPaperFinishRate, "field 'txtPaperFinishRate'");
    // The question-level paper fields are bare TextViews with no containers bound for them.
    target.txtPaperQuestionCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtPaperQuestionCount, "field 'txtPaperQuestionCount'"), R.id.txtPaperQuestionCount, "field 'txtPaperQuestionCount'");
    target.txtPaperQuestionFinishCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtPaperQuestionFinishCount, "field 'txtPaperQuestionFinishCount'"), R.id.txtPaperQuestionFinishCount, "field 'txtPaperQuestionFinishCount'");
    target.txtPaperQuestionFinishRate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtPaperQuestionFinishRate, "field 'txtPaperQuestionFinishRate'"), R.id.txtPaperQuestionFinishRate, "field 'txtPaperQuestionFinishRate'");
    target.txtPaperQuestionMarkCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtPaperQuestionMarkCount, "field 'txtPaperQuestionMarkCount'"), R.id.txtPaperQuestionMarkCount, "field 'txtPaperQuestionMarkCount'");
    target.txtPaperQuestionUnMarkCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtPaperQuestionUnMarkCount, "field 'txtPaperQuestionUnMarkCount'"), R.id.txtPaperQuestionUnMarkCount, "field 'txtPaperQuestionUnMarkCount'");
    target.txtPaperQuestionRightCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtPaperQuestionRightCount, "field 'txtPaperQuestionRightCount'"), R.id.txtPaperQuestionRightCount, "field 'txtPaperQuestionRightCount'");
    target.txtPaperQuestionRightRate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtPaperQuestionRightRate, "field 'txtPaperQuestionRightRate'"), R.id.txtPaperQuestionRightRate, "field 'txtPaperQuestionRightRate'");
    // The homework section binds its container, count, finish count and finish rate, then a marked
    // count and marked rate.
    target.llHomework = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llHomework, "field 'llHomework'"), R.id.llHomework, "field 'llHomework'");
    target.txtHomeworkCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtHomeworkCount, "field 'txtHomeworkCount'"), R.id.txtHomeworkCount, "field 'txtHomeworkCount'");
    target.llHomeworkFinish = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llHomeworkFinish, "field 'llHomeworkFinish'"), R.id.llHomeworkFinish, "field 'llHomeworkFinish'");
    target.txtHomeworkFinishCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtHomeworkFinishCount, "field 'txtHomeworkFinishCount'"), R.id.txtHomeworkFinishCount, "field 'txtHomeworkFinishCount'");
    target.llHomeworkFinishRate = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llHomeworkFinishRate, "field 'llHomeworkFinishRate'"), R.id.llHomeworkFinishRate, "field 'llHomeworkFinishRate'");
    target.txtHomeworkFinishRate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtHomeworkFinishRate, "field 'txtHomeworkFinishRate'"), R.id.txtHomeworkFinishRate, "field 'txtHomeworkFinishRate'");
    target.txtHomeworkMarkCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtHomeworkMarkCount, "field 'txtHomeworkMarkCount'"), R.id.txtHomeworkMarkCount, "field 'txtHomeworkMarkCount'");
    target.txtHomeworkMarkRate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtHomeworkMarkRate, "field 'txtHomeworkMarkRate'"), R.id.txtHomeworkMarkRate, "field 'txtHomeworkMarkRate'");
  }

  /**
   * Releases every reference that bind set. After this, any call on the holder's view fields, such
   * as the setText calls in getView, would hit null, so a holder must not be reused once unbound.
   */
  @Override public void unbind(T target) {
    // Fields are cleared in the same order as in bind, which makes it easy to check that the two
    // lists match.
    target.imgPhoto = null;
    target.txtGradeName = null;
    target.txtClassName = null;
    target.txtName = null;
    target.llLesson = null;
    target.txtLessonCount = null;
    target.llLessonFinish = null;
    target.txtLessonFinishCount = null;
    target.llLessonFinishRate = null;
    target.txtLessonFinishRate = null;
    target.txtLessonItemCount = null;
    target.txtLessonFinishItemCount = null;
    target.txtLessonFinishItemRate = null;
    target.llTask = null;
    target.txtTaskCount = null;
    target.llTaskFinish = null;
    target.txtTaskFinishCount = null;
    target.llTaskFinishRate = null;
    target.txtTaskFinishRate = null;
    // Paper fields, including all question-level ones, are cleared here just as they were bound.
    target.llPaper = null;
    target.txtPaperCount = null;
    target.llPaperFinish = null;
    target.txtPaperFinishCount = null;
    target.llPaperFinishRate = null;
    target.txtPaperFinishRate = null;
    target.txtPaperQuestionCount = null;
    target.txtPaperQuestionFinishCount = null;
    target.txtPaperQuestionFinishRate = null;
    target.txtPaperQuestionMarkCount = null;
    target.txtPaperQuestionUnMarkCount = null;
    target.txtPaperQuestionRightCount = null;
    target.txtPaperQuestionRightRate = null;
    target.llHomework = null;
    target.txtHomeworkCount = null;
    target.llHomeworkFinish = null;
    target.txtHomeworkFinishCount = null;
    target.llHomeworkFinishRate = null;
    target.txtHomeworkFinishRate = null;
    target.txtHomeworkMarkCount = null;
    // The last field bound is the last one cleared, keeping the two lists aligned to their end.
    target.txtHomeworkMarkRate = null;
  }
}
