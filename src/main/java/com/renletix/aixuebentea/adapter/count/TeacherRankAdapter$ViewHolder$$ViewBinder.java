/*
 * Fills the view fields of a TeacherRankAdapter row holder from its row layout, and clears them
 * again. bind looks up each id in source through the finder, casts the view to the field's
 * declared type and stores it on the target; unbind sets the same fields back to null. Both
 * methods cover the same 34 fields, so a view field added to the holder needs a line in each.
 */
package com.renletix.aixuebentea.adapter.count;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

/**
 * The type bound lets the binder fill any TeacherRankAdapter.ViewHolder or subclass, because it
 * writes the holder's package-private fields directly.
 */
public class TeacherRankAdapter$ViewHolder$$ViewBinder<T extends TeacherRankAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Called through ButterKnife.bind(this, view) in the holder's constructor, with source being
     * the inflated row view. Each lookup stands alone, so the order of the lines does not matter,
     * but every id must exist in the row layout: findRequiredView fails when it is absent, and the
     * "field '…'" text names the field in that failure.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The view with id imgPhoto must be a RadiusImageView or a subclass; a plain ImageView in
        // the layout would make castView fail here.
        target.photo = (RadiusImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgPhoto, "field 'photo'"), R.id.imgPhoto, "field 'photo'");
        // This line and those down to the lesson finish rate bind TextViews that getView fills on
        // every call, either with a count turned into a string or with a rate value as given.
        target.txtTeaName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtTeaName, "field 'txtTeaName'"), R.id.txtTeaName, "field 'txtTeaName'");
        target.txtGradeName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtGradeName, "field 'txtGradeName'"), R.id.txtGradeName, "field 'txtGradeName'");
        target.txtSubjectName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtSubjectName, "field 'txtSubjectName'"), R.id.txtSubjectName, "field 'txtSubjectName'");
        target.txtTaskCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtTaskCount, "field 'txtTaskCount'"), R.id.txtTaskCount, "field 'txtTaskCount'");
        target.txtCourseCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtCourseCount, "field 'txtCourseCount'"), R.id.txtCourseCount, "field 'txtCourseCount'");
        target.txtResourceCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtResourceCount, "field 'txtResourceCount'"), R.id.txtResourceCount, "field 'txtResourceCount'");
        target.txtPlanCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtPlanCount, "field 'txtPlanCount'"), R.id.txtPlanCount, "field 'txtPlanCount'");
        target.txtPackageCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtPackageCount, "field 'txtPackageCount'"), R.id.txtPackageCount, "field 'txtPackageCount'");
        target.txtLessonPlanCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtLessonPlanCount, "field 'txtLessonPlanCount'"), R.id.txtLessonPlanCount, "field 'txtLessonPlanCount'");
        target.txtPaperCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtPaperCount, "field 'txtPaperCount'"), R.id.txtPaperCount, "field 'txtPaperCount'");
        target.txtFeedbackRate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtFeedbackRate, "field 'txtFeedbackRate'"), R.id.txtFeedbackRate, "field 'txtFeedbackRate'");
        target.txtQuestionRate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtQuestionRate, "field 'txtQuestionRate'"), R.id.txtQuestionRate, "field 'txtQuestionRate'");
        target.txtFinishRate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtFinishRate, "field 'txtFinishRate'"), R.id.txtFinishRate, "field 'txtFinishRate'");
        target.txtMarkRate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtMarkRate, "field 'txtMarkRate'"), R.id.txtMarkRate, "field 'txtMarkRate'");
        target.txtHomeworkCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtHomeworkCount, "field 'txtHomeworkCount'"), R.id.txtHomeworkCount, "field 'txtHomeworkCount'");
        target.txtHomeworkFinishRate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtHomeworkFinishRate, "field 'txtHomeworkFinishRate'"), R.id.txtHomeworkFinishRate, "field 'txtHomeworkFinishRate'");
        target.txtHomeworkQuestionRate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtHomeworkQuestionRate, "field 'txtHomeworkQuestionRate'"), R.id.txtHomeworkQuestionRate, "field 'txtHomeworkQuestionRate'");
        target.txtHomeworkMarkRate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtHomeworkMarkRate, "field 'txtHomeworkMarkRate'"), R.id.txtHomeworkMarkRate, "field 'txtHomeworkMarkRate'");
        target.txtLessonItemCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtLessonItemCount, "field 'txtLessonItemCount'"), R.id.txtLessonItemCount, "field 'txtLessonItemCount'");
        target.txtLessonCourse = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtLessonCourse, "field 'txtLessonCourse'"), R.id.txtLessonCourse, "field 'txtLessonCourse'");
        target.txtLessonTestQuestion = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtLessonTestQuestion, "field 'txtLessonTestQuestion'"), R.id.txtLessonTestQuestion, "field 'txtLessonTestQuestion'");
        target.txtLessonExamQuestion = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtLessonExamQuestion, "field 'txtLessonExamQuestion'"), R.id.txtLessonExamQuestion, "field 'txtLessonExamQuestion'");
        target.txtLessonFinishRate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtLessonFinishRate, "field 'txtLessonFinishRate'"), R.id.txtLessonFinishRate, "field 'txtLessonFinishRate'");
        // The LinearLayout fields are the row sections that the adapter makes clickable; each one
        // opens a separate detail screen for the row's teacher.
        target.llTask = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llTask, "field 'llTask'"), R.id.llTask, "field 'llTask'");
        target.llCourse = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llCourse, "field 'llCourse'"), R.id.llCourse, "field 'llCourse'");
        target.llResource = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llResource, "field 'llResource'"), R.id.llResource, "field 'llResource'");
        target.llPaper = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llPaper, "field 'llPaper'"), R.id.llPaper, "field 'llPaper'");
        target.llHomework = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llHomework, "field 'llHomework'"), R.id.llHomework, "field 'llHomework'");
        target.llLesson = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llLesson, "field 'llLesson'"), R.id.llLesson, "field 'llLesson'");
        // This lone TextView sits among the layout bindings, but since each lookup is independent
        // its place has no effect.
        target.txtLessonCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtLessonCount, "field 'txtLessonCount'"), R.id.txtLessonCount, "field 'txtLessonCount'");
        target.llLearnPackage = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llLearnPackage, "field 'llLearnPackage'"), R.id.llLearnPackage, "field 'llLearnPackage'");
        target.llLearnPlan = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llLearnPlan, "field 'llLearnPlan'"), R.id.llLearnPlan, "field 'llLearnPlan'");
        target.llLessonPlan = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llLessonPlan, "field 'llLessonPlan'"), R.id.llLessonPlan, "field 'llLessonPlan'");
    }

    /**
     * Drops every view reference so the holder no longer keeps the row's views alive. After this
     * runs, any holder field read by getView would be null, so it must not run on a row still in
     * use.
     */
    @Override
    public void unbind(T target) {
        // Must clear exactly the fields bind assigned; a field left out here would keep its view
        // referenced after unbinding.
        target.photo = null;
        target.txtTeaName = null;
        target.txtGradeName = null;
        target.txtSubjectName = null;
        target.txtTaskCount = null;
        target.txtCourseCount = null;
        target.txtResourceCount = null;
        target.txtPlanCount = null;
        target.txtPackageCount = null;
        target.txtLessonPlanCount = null;
        target.txtPaperCount = null;
        target.txtFeedbackRate = null;
        target.txtQuestionRate = null;
        target.txtFinishRate = null;
        target.txtMarkRate = null;
        target.txtHomeworkCount = null;
        target.txtHomeworkFinishRate = null;
        target.txtHomeworkQuestionRate = null;
        target.txtHomeworkMarkRate = null;
        target.txtLessonItemCount = null;
        target.txtLessonCourse = null;
        target.txtLessonTestQuestion = null;
        target.txtLessonExamQuestion = null;
        target.txtLessonFinishRate = null;
        target.llTask = null;
        target.llCourse = null;
        target.llResource = null;
        target.llPaper = null;
        target.llHomework = null;
        target.llLesson = null;
        target.txtLessonCount = null;
        target.llLearnPackage = null;
        target.llLearnPlan = null;
        target.llLessonPlan = null;
    }
}
