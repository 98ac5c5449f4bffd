/*
 * Binds PaperAnswerFragment's views: bind looks up the user-name text, the question container, the
 * previous and next buttons and the question spinner by id in source, stores each in the
 * fragment's field, and routes both buttons' clicks to the fragment's onClick, which tells them
 * apart by id. Every lookup is required, so a layout lacking one of these ids fails during
 * binding. unbind nulls all five fields so the fragment stops referencing the views.
 */
package com.renletix.aixuebentea.ui.paper.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class PaperAnswerFragment$$ViewBinder<T extends PaperAnswerFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.userName, "field 'userName'");
        target.userName = (TextView) finder.castView(view, R.id.userName, "field 'userName'");
        view = (View) finder.findRequiredView(source, R.id.question, "field 'question'");
        target.question = (LinearLayout) finder.castView(view, R.id.question, "field 'question'");
        view = (View) finder.findRequiredView(source, R.id.btnPre, "field 'btnPre' and method 'onClick'");
        target.btnPre = (Button) finder.castView(view, R.id.btnPre, "field 'btnPre'");
        // The debouncing listener ignores a repeat tap that arrives before the earlier click has
        // been handled, so one press moves one question.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClick'");
        target.btnNext = (Button) finder.castView(view, R.id.btnNext, "field 'btnNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.spinnerCurrent, "field 'spinnerCurrent'");
        target.spinnerCurrent = (Spinner) finder.castView(view, R.id.spinnerCurrent, "field 'spinnerCurrent'");
    }

    @Override
    public void unbind(T target) {
        target.userName = null;
        target.question = null;
        target.btnPre = null;
        target.btnNext = null;
        target.spinnerCurrent = null;
    }
}
