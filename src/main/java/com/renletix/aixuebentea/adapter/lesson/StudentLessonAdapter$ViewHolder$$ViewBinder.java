/*
 * Looks up the five TextViews of a student lesson row by id inside the given source and assigns
 * each one to the matching field of the row holder. unbind sets those fields back to null. bind
 * has to run before the adapter writes any text into the holder.
 */
package com.renletix.aixuebentea.adapter.lesson;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class StudentLessonAdapter$ViewHolder$$ViewBinder<T extends StudentLessonAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView raises an error that names the field if the row layout has no view with
        // this id. castView then turns the found View into the field's declared type, TextView.
        // The same pattern repeats for every field below.
        target.taskName = finder.castView((View) finder.findRequiredView(source, R.id.taskName, "field 'taskName'"), R.id.taskName, "field 'taskName'");
        target.tvSubjectName = finder.castView((View) finder.findRequiredView(source, R.id.tvSubjectName, "field 'tvSubjectName'"), R.id.tvSubjectName, "field 'tvSubjectName'");
        target.tvCourse = finder.castView((View) finder.findRequiredView(source, R.id.tvCourse, "field 'tvCourse'"), R.id.tvCourse, "field 'tvCourse'");
        target.endTime = finder.castView((View) finder.findRequiredView(source, R.id.endTime, "field 'endTime'"), R.id.endTime, "field 'endTime'");
        target.tvFeedback = finder.castView((View) finder.findRequiredView(source, R.id.tvFeedback, "field 'tvFeedback'"), R.id.tvFeedback, "field 'tvFeedback'");
    }

    @Override
    public void unbind(T target) {
        // Setting the fields to null releases the holder's references to the row views once it is
        // unbound.
        target.taskName = null;
        target.tvSubjectName = null;
        target.tvCourse = null;
        target.endTime = null;
        target.tvFeedback = null;
    }
}
