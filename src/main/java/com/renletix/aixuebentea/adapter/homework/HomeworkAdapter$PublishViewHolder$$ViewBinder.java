/*
 * Copies each view of a published-homework list row into the matching field of a
 * PublishViewHolder, and clears those fields again. bind runs when the holder is built from an
 * inflated row. It looks up every view by its resource id in the source and casts it to the
 * field's type. unbind sets the same thirteen fields back to null, so the holder no longer refers
 * to the row's views.
 */
package com.renletix.aixuebentea.adapter.homework;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

/**
 * The type parameter lets this binder serve PublishViewHolder or any subclass, writing straight
 * into its package-visible fields.
 */
public class HomeworkAdapter$PublishViewHolder$$ViewBinder<T extends HomeworkAdapter.PublishViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails, quoting the field description, when the row has no view with
        // this id. castView fails when the view found is not of the field's widget type. So every
        // id bound here must exist in the row layout with the matching widget class.
        target.tvName = (TextView)finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
        target.tvSubjectName = (TextView)finder.castView((View) finder.findRequiredView(source, R.id.tvSubjectName, "field 'tvSubjectName'"), R.id.tvSubjectName, "field 'tvSubjectName'");
        target.ivMore = (ImageView)finder.castView((View) finder.findRequiredView(source, R.id.ivMore, "field 'ivMore'"), R.id.ivMore, "field 'ivMore'");
        target.endTime = (TextView)finder.castView((View) finder.findRequiredView(source, R.id.endTime, "field 'endTime'"), R.id.endTime, "field 'endTime'");
        target.groupUser = (TextView)finder.castView((View) finder.findRequiredView(source, R.id.groupUser, "field 'groupUser'"), R.id.groupUser, "field 'groupUser'");
        target.tvFinishCount = (TextView)finder.castView((View) finder.findRequiredView(source, R.id.tvFinishCount, "field 'tvFinishCount'"), R.id.tvFinishCount, "field 'tvFinishCount'");
        target.tvQuestionCount = (TextView)finder.castView((View) finder.findRequiredView(source, R.id.tvQuestionCount, "field 'tvQuestionCount'"), R.id.tvQuestionCount, "field 'tvQuestionCount'");
        target.llQuestion = (LinearLayout)finder.castView((View) finder.findRequiredView(source, R.id.llQuestion, "field 'llQuestion'"), R.id.llQuestion, "field 'llQuestion'");
        target.llFinish = (LinearLayout)finder.castView((View) finder.findRequiredView(source, R.id.llFinish, "field 'llFinish'"), R.id.llFinish, "field 'llFinish'");
        target.llCourseQuestion = (LinearLayout)finder.castView((View) finder.findRequiredView(source, R.id.llCourseQuestion, "field 'llCourseQuestion'"), R.id.llCourseQuestion, "field 'llCourseQuestion'");
        target.llNote = (LinearLayout)finder.castView((View) finder.findRequiredView(source, R.id.llNote, "field 'llNote'"), R.id.llNote, "field 'llNote'");
        target.tvNoteCount = (TextView)finder.castView((View) finder.findRequiredView(source, R.id.tvNoteCount, "field 'tvNoteCount'"), R.id.tvNoteCount, "field 'tvNoteCount'");
        target.tvShow = (TextView)finder.castView((View) finder.findRequiredView(source, R.id.tvShow, "field 'tvShow'"), R.id.tvShow, "field 'tvShow'");
    }

    @Override
    public void unbind(T target) {
        // Every field bound above must also be cleared here, or the holder would keep a reference
        // to the row's view.
        target.tvName = null;
        target.tvSubjectName = null;
        target.ivMore = null;
        target.endTime = null;
        target.groupUser = null;
        target.tvFinishCount = null;
        target.tvQuestionCount = null;
        target.llQuestion = null;
        target.llFinish = null;
        target.llCourseQuestion = null;
        target.llNote = null;
        target.tvNoteCount = null;
        target.tvShow = null;
    }
}
