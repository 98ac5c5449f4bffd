/*
 * Connects the two tiles on the study show screen to the activity. bind looks up each tile by id
 * through the Finder, which fails if the id is missing from the layout. Each tile's clicks then go
 * through a debouncing listener to target.onClick. unbind has nothing to clear because no view
 * fields are stored.
 */
package com.renletix.aixuebentea.ui.studyshow;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class StudyShowActivity$$ViewBinder<T extends StudyShowActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.flTask, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.flPaper, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
    }
}
