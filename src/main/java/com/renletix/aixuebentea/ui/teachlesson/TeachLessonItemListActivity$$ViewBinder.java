/*
 * Connects TeachLessonItemListActivity to its layout: bind finds each required view by id, casts
 * it and stores it in the matching target field. It gives tvDescribe and tvGo debounced listeners
 * that both call the target's single onClick, which tells them apart by id. unbind nulls every
 * field that bind set.
 */
package com.renletix.aixuebentea.ui.teachlesson;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class TeachLessonItemListActivity$$ViewBinder<T extends TeachLessonItemListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView makes each of these views mandatory, so a layout that lacks one of the
        // ids fails at bind time.
        view = (View) finder.findRequiredView(source, R.id.flItem, "field 'flItem'");
        target.flItem = (FrameLayout) finder.castView(view, R.id.flItem, "field 'flItem'");
        view = (View) finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
        target.progressBar = (ProgressBar) finder.castView(view, R.id.progress_bar, "field 'progressBar'");
        view = (View) finder.findRequiredView(source, R.id.tvFinishRate, "field 'tvFinishRate'");
        target.tvFinishRate = (TextView) finder.castView(view, R.id.tvFinishRate, "field 'tvFinishRate'");
        view = (View) finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
        target.tvCount = (TextView) finder.castView(view, R.id.tvCount, "field 'tvCount'");
        view = (View) finder.findRequiredView(source, R.id.tvTip, "field 'tvTip'");
        target.tvTip = (TextView) finder.castView(view, R.id.tvTip, "field 'tvTip'");
        view = (View) finder.findRequiredView(source, R.id.llDescribe, "field 'llDescribe'");
        target.llDescribe = (LinearLayout) finder.castView(view, R.id.llDescribe, "field 'llDescribe'");
        // tvDescribe is both a field and a click source, so the same looked-up view is stored and
        // also given a listener.
        view = (View) finder.findRequiredView(source, R.id.tvDescribe, "field 'tvDescribe' and method 'onClick'");
        target.tvDescribe = (TextView) finder.castView(view, R.id.tvDescribe, "field 'tvDescribe'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The view variable is reused for tvGo. The tvDescribe listener must be set before this
        // reassignment, otherwise it would land on tvGo.
        view = (View) finder.findRequiredView(source, R.id.tvGo, "field 'tvGo' and method 'onClick'");
        target.tvGo = (TextView) finder.castView(view, R.id.tvGo, "field 'tvGo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The listeners set in bind remain on tvDescribe and tvGo. Only the references held by the
        // activity are cleared.
        target.flItem = null;
        target.progressBar = null;
        target.tvFinishRate = null;
        target.tvCount = null;
        target.tvTip = null;
        target.llDescribe = null;
        target.tvDescribe = null;
        target.tvGo = null;
    }
}
