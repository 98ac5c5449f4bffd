/*
 * Looks up llContainer and puts a debounced click listener on tvDownload that forwards to the
 * activity's onClick. Both views are required by ButterKnife. unbind clears only llContainer, and
 * the click listener stays on the download view.
 */
package com.renletix.aixuebentea.ui.teachlesson;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class TeachLessonCertificationActivity$$ViewBinder<T extends TeachLessonCertificationActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.llContainer = finder.castView((View) finder.findRequiredView(source, R.id.llContainer, "field 'llContainer'"), R.id.llContainer, "field 'llContainer'");
        view = (View) finder.findRequiredView(source, R.id.tvDownload, "method 'onClick'");
        // ButterKnife's debouncing listener drops further clicks that come in while an earlier one
        // is still being handled, which keeps a fast double tap from starting two downloads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.llContainer = null;
    }
}
