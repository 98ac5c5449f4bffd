/*
 * Binds the four view fields of TaskQuestionCommentActivity by resource id. It raises an error
 * naming the field if a view is missing or has the wrong type, and unbind sets the same four
 * fields back to null. No click listeners are attached.
 */
package com.renletix.aixuebentea.ui.task;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class TaskQuestionCommentActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.task.TaskQuestionCommentActivity > implements ButterKnife.ViewBinder<T> {
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.listview = finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
        target.refreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        target.mLlStateful = finder.castView((View) finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");
        // The id llGroup fills the field llGroupView. Because the two names differ, a rename of
        // either must be made in both places.
        target.llGroupView = finder.castView((View) finder.findRequiredView(source, R.id.llGroup, "field 'llGroupView'"), R.id.llGroup, "field 'llGroupView'");
    }

    public void unbind(T target) {
        target.listview = null;
        target.refreshLayout = null;
        target.mLlStateful = null;
        target.llGroupView = null;
    }
}
