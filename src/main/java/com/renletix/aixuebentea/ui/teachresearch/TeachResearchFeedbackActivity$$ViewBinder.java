/*
 * Binds TeachResearchFeedbackActivity's views from its layout. bind looks up each required view by
 * id, casts it into the matching field of the target, and wires the upload and reply rows to the
 * target's onClick. The description strings passed to findRequiredView name the field or method
 * that needs the view, so a missing id reports which member it belongs to. unbind clears the view
 * fields afterwards.
 */
package com.renletix.aixuebentea.ui.teachresearch;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class TeachResearchFeedbackActivity$$ViewBinder<T extends TeachResearchFeedbackActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.stvTitle, "field 'stvTitle'");
        target.stvTitle = finder.castView(view, R.id.stvTitle, "field 'stvTitle'");
        view = finder.findRequiredView(source, R.id.mleReplyContent, "field 'mleReplyContent'");
        target.mleReplyContent = finder.castView(view, R.id.mleReplyContent, "field 'mleReplyContent'");
        view = finder.findRequiredView(source, R.id.llReplyFile, "field 'llReplyFile'");
        target.llReplyFile = finder.castView(view, R.id.llReplyFile, "field 'llReplyFile'");
        view = finder.findRequiredView(source, R.id.tfReplyFile, "field 'tfReplyFile'");
        target.tfReplyFile = finder.castView(view, R.id.tfReplyFile, "field 'tfReplyFile'");
        view = finder.findRequiredView(source, R.id.tvFileCount, "field 'tvFileCount'");
        target.tvFileCount = finder.castView(view, R.id.tvFileCount, "field 'tvFileCount'");
        view = finder.findRequiredView(source, R.id.llUpload, "method 'onClick'");
        // Clicks on llUpload and llReply both go to the same target.onClick, which tells them
        // apart by view id. The debouncing listener drops rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.llReply, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the view fields are nulled here; the click listeners set in bind stay on their
        // views.
        target.stvTitle = null;
        target.mleReplyContent = null;
        target.llReplyFile = null;
        target.tfReplyFile = null;
        target.tvFileCount = null;
    }
}
