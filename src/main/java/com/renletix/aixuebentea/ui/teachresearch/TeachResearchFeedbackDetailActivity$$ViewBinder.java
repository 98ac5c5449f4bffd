/*
 * Binds TeachResearchFeedbackDetailActivity's views by id into the target's fields, casting each
 * one. It attaches click handling to the content header, the file header and the download button.
 * Every click goes to the target's single onClick, which dispatches on view id, and the debouncing
 * listener ignores rapid repeat taps. unbind clears the eight view fields.
 */
package com.renletix.aixuebentea.ui.teachresearch;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class TeachResearchFeedbackDetailActivity$$ViewBinder<T extends TeachResearchFeedbackDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.stvTitle, "field 'stvTitle'");
        target.stvTitle = finder.castView(view, R.id.stvTitle, "field 'stvTitle'");
        view = finder.findRequiredView(source, R.id.stvUserName, "field 'stvUserName'");
        target.stvUserName = finder.castView(view, R.id.stvUserName, "field 'stvUserName'");
        view = finder.findRequiredView(source, R.id.stvTime, "field 'stvTime'");
        target.stvTime = finder.castView(view, R.id.stvTime, "field 'stvTime'");
        // This view is both stored in a field and made clickable, so its description names both
        // the field and the method. stvFeedbackFile follows the same pattern.
        view = finder.findRequiredView(source, R.id.stvFeedbackContent, "field 'stvFeedbackContent' and method 'onClick'");
        target.stvFeedbackContent = finder.castView(view, R.id.stvFeedbackContent, "field 'stvFeedbackContent'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.llFeedbackFile, "field 'llFeedbackFile'");
        target.llFeedbackFile = finder.castView(view, R.id.llFeedbackFile, "field 'llFeedbackFile'");
        view = finder.findRequiredView(source, R.id.stvFeedbackFile, "field 'stvFeedbackFile' and method 'onClick'");
        target.stvFeedbackFile = finder.castView(view, R.id.stvFeedbackFile, "field 'stvFeedbackFile'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tfFeedbackFile, "field 'tfFeedbackFile'");
        target.tfFeedbackFile = finder.castView(view, R.id.tfFeedbackFile, "field 'tfFeedbackFile'");
        // tvDownload is only a click source and gets no field, so unbind has nothing to clear for
        // it.
        view = finder.findRequiredView(source, R.id.tvDownload, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.stvTitle = null;
        target.stvUserName = null;
        target.stvTime = null;
        target.stvFeedbackContent = null;
        target.tvContent = null;
        target.llFeedbackFile = null;
        target.stvFeedbackFile = null;
        target.tfFeedbackFile = null;
    }
}
