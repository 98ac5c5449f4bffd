/*
 * Connects the forum screen's views and click handling to an activity instance, following
 * ButterKnife's view binder contract. `bind` looks up each view by id in `source`, casts it to its
 * field's type and stores it on `target`. For five of those ids it also installs click listeners
 * that all forward to the one `target.onClick`, which tells the views apart by id. `unbind` clears
 * the stored view fields, so `bind` must run before the activity touches any of them.
 */
package com.renletix.aixuebentea.ui.forum;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class ForumActivity$$ViewBinder<T extends ForumActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is "required": if the layout has no view with this id, the lookup fails with
        // an error naming the quoted field, rather than leaving the field null.
        view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitleBar'");
        target.mTitleBar = finder.castView(view, R.id.titlebar, "field 'mTitleBar'");
        view = finder.findRequiredView(source, R.id.spinnerGrade, "field 'spinnerGrade'");
        target.spinnerGrade = finder.castView(view, R.id.spinnerGrade, "field 'spinnerGrade'");
        view = finder.findRequiredView(source, R.id.spinnerStar, "field 'spinnerStar'");
        target.spinnerStar = finder.castView(view, R.id.spinnerStar, "field 'spinnerStar'");
        view = finder.findRequiredView(source, R.id.etSerarch, "field 'etSearch'");
        target.etSearch = finder.castView(view, R.id.etSerarch, "field 'etSearch'");
        view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = finder.castView(view, R.id.listview, "field 'listview'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
        target.mLlStateful = finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
        view = finder.findRequiredView(source, R.id.llMyPost, "field 'llMyPost' and method 'onClick'");
        target.llMyPost = finder.castView(view, R.id.llMyPost, "field 'llMyPost'");
        // The debouncing listener drops extra taps that arrive while an earlier click is still
        // being handled, so a quick double tap does not open two screens.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
          @Override
          public void doClick(
            android.view.View p0
          ) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.llCollectPost, "field 'llCollectPost' and method 'onClick'");
        target.llCollectPost = finder.castView(view, R.id.llCollectPost, "field 'llCollectPost'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
          @Override
          public void doClick(
            android.view.View p0
          ) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.llCommentPost, "field 'llCommentPost' and method 'onClick'");
        target.llCommentPost = finder.castView(view, R.id.llCommentPost, "field 'llCommentPost'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
          @Override
          public void doClick(
            android.view.View p0
          ) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.stvTag, "field 'stvTag' and method 'onClick'");
        target.stvTag = finder.castView(view, R.id.stvTag, "field 'stvTag'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
          @Override
          public void doClick(
            android.view.View p0
          ) {
            target.onClick(p0);
          }
        });
        // `llAdd` gets a click handler but no field, so the activity can only react to its clicks
        // and cannot reach the view itself.
        view = finder.findRequiredView(source, R.id.llAdd, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
          @Override
          public void doClick(
            android.view.View p0
          ) {
            target.onClick(p0);
          }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the view fields are cleared here; the click listeners stay attached to the views
        // themselves.
        target.mTitleBar = null;
        target.spinnerGrade = null;
        target.spinnerStar = null;
        target.etSearch = null;
        target.listview = null;
        target.refreshLayout = null;
        target.mLlStateful = null;
        target.llMyPost = null;
        target.llCollectPost = null;
        target.llCommentPost = null;
        target.stvTag = null;
    }
}
