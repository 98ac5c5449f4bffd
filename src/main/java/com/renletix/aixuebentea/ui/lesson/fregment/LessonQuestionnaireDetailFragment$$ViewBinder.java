/*
 * Connects LessonQuestionnaireDetailFragment's name label and content container to their layout
 * ids, and fails if either id is missing. unbind clears both fields so the old views can be
 * released.
 */
package com.renletix.aixuebentea.ui.lesson.fregment;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class LessonQuestionnaireDetailFragment$$ViewBinder<T extends LessonQuestionnaireDetailFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.userName = finder.castView(finder.findRequiredView(source, R.id.userName, "field 'userName'"), R.id.userName, "field 'userName'");
        target.llContent = finder.castView(finder.findRequiredView(source, R.id.llContent, "field 'llContent'"), R.id.llContent, "field 'llContent'");
    }

    @Override
    public void unbind(T target) {
        target.userName = null;
        target.llContent = null;
    }
}
