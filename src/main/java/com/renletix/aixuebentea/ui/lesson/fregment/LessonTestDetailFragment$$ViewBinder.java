/*
 * Connects LessonTestDetailFragment's name label, accuracy label and answer list to the views with
 * those ids, and fails if any id is missing. unbind sets all three fields back to null so the
 * fragment stops referencing the old views.
 */
package com.renletix.aixuebentea.ui.lesson.fregment;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class LessonTestDetailFragment$$ViewBinder<T extends LessonTestDetailFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.userName = finder.castView(finder.findRequiredView(source, R.id.userName, "field 'userName'"), R.id.userName, "field 'userName'");
        target.tvRightInfo = finder.castView(finder.findRequiredView(source, R.id.tvRightInfo, "field 'tvRightInfo'"), R.id.tvRightInfo, "field 'tvRightInfo'");
        target.listView = finder.castView(finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
    }

    @Override
    public void unbind(T target) {
        target.userName = null;
        target.tvRightInfo = null;
        target.listView = null;
    }
}
