/*
 * Connects the annotated view fields of TaskNoteListActivity to the views of its layout and sends
 * clicks from five views to its single onClick method. bind looks up each view by resource id
 * through the finder, which raises an error carrying the quoted description if the view is
 * missing, and then casts the view to the field's type. A view that is both a field and a click
 * target is looked up once and used for both jobs. unbind clears the same eight fields that bind
 * set.
 */
package com.renletix.aixuebentea.ui.task;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class TaskNoteListActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.task.TaskNoteListActivity > implements ButterKnife.ViewBinder<T> {
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each field is set by a required lookup followed by a cast. The description string
        // appears only in the error raised when the id is missing or the view has the wrong type.
        target.mTitleBar = finder.castView((View) finder.findRequiredView(source, R.id.titlebar, "field 'mTitleBar'"), R.id.titlebar, "field 'mTitleBar'");
        target.llTitle = finder.castView((View) finder.findRequiredView(source, R.id.llTitle, "field 'llTitle'"), R.id.llTitle, "field 'llTitle'");
        target.listview = finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
        target.refreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        target.mLlStateful = finder.castView((View) finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");
        target.etSearch = finder.castView((View) finder.findRequiredView(source, R.id.etSerarch, "field 'etSearch'"), R.id.etSerarch, "field 'etSearch'");
        View view;
        // tvFinish is both a field and a click target, so one lookup serves both. The description
        // names both uses so that a failure reports each of them.
        view = finder.findRequiredView(source, R.id.tvFinish, "field 'tvFinish' and method 'onClick'");
        target.tvFinish = finder.castView(view, R.id.tvFinish, "field 'tvFinish'");
        // DebouncingOnClickListener ignores further clicks until the current one has been handled
        // on the main thread, so a fast double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvFeedback, "field 'tvFeedback' and method 'onClick'");
        target.tvFeedback = finder.castView(view, R.id.tvFeedback, "field 'tvFeedback'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // ivLeft, ivHome and tvQuestion have no field on the activity. They are looked up only to
        // attach a listener, and unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.ivLeft, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ivHome, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvQuestion, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only fields are reset here; the listeners attached in bind stay on their views.
     */
    public void unbind(T target) {
        target.mTitleBar = null;
        target.llTitle = null;
        target.listview = null;
        target.refreshLayout = null;
        target.mLlStateful = null;
        target.etSearch = null;
        target.tvFinish = null;
        target.tvFeedback = null;
    }
}
