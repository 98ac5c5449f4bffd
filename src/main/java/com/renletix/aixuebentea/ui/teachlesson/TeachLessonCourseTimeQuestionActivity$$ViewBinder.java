/*
 * Looks up the llQuestion container when ButterKnife binds the activity, failing if the layout
 * lacks it, and clears that reference on unbind.
 */
package com.renletix.aixuebentea.ui.teachlesson;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class TeachLessonCourseTimeQuestionActivity$$ViewBinder<T extends TeachLessonCourseTimeQuestionActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.llQuestion = finder.castView((View) finder.findRequiredView(source, R.id.llQuestion, "field 'llQuestion'"), R.id.llQuestion, "field 'llQuestion'");
    }

    @Override
    public void unbind(T target) {
        target.llQuestion = null;
    }
}
