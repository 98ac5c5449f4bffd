/*
 * Binds the five view fields of StudentLessonListActivity to the views with the matching ids in
 * the source, and nulls them in unbind. The activity may only use these fields after bind has run.
 * A missing view makes findRequiredView fail, naming the field from the description string passed
 * with it.
 */
package com.renletix.aixuebentea.ui.count;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

@SuppressWarnings("unchecked")
public class StudentLessonListActivity$$ViewBinder<T extends StudentLessonListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mTitleBar = finder.castView((View) finder.findRequiredView(source, R.id.titlebar, "field 'mTitleBar'"), R.id.titlebar, "field 'mTitleBar'");
        target.listview = finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
        target.refreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        target.mLlStateful = finder.castView((View) finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");
        target.llTab = finder.castView((View) finder.findRequiredView(source, R.id.llTab, "field 'llTab'"), R.id.llTab, "field 'llTab'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every bound field on unbind releases the activity's hold on the views, so later
        // reads of these fields return null.
        target.mTitleBar = null;
        target.listview = null;
        target.refreshLayout = null;
        target.mLlStateful = null;
        target.llTab = null;
    }
}
