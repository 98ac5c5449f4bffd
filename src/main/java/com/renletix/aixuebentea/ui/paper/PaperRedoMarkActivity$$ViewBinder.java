/*
 * Connects PaperRedoMarkActivity's view fields to the inflated layout for ButterKnife. bind looks
 * up each id in source and casts it into the matching field of target. It gives the four buttons
 * debounced listeners that all forward to target.onClick, which then dispatches on the view id.
 * unbind clears the same seven fields so the activity no longer holds its views.
 */
package com.renletix.aixuebentea.ui.paper;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class PaperRedoMarkActivity$$ViewBinder<T extends PaperRedoMarkActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; the description string passed with each lookup
        // names the field and appears in the error when a required view is absent from the layout.
        View view;
        view = finder.findRequiredView(source, R.id.question, "field 'question'");
        target.question = finder.castView(view, R.id.question, "field 'question'");
        view = finder.findRequiredView(source, R.id.btnPre, "field 'btnPre' and method 'onClick'");
        target.btnPre = finder.castView(view, R.id.btnPre, "field 'btnPre'");
        // DebouncingOnClickListener ignores a repeated click that arrives before it re-enables
        // itself on the main thread, so a quick double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClick'");
        target.btnNext = finder.castView(view, R.id.btnNext, "field 'btnNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The spinner and llMarkSave get no listener here; the activity sets the spinner's
        // selection listener itself in initView.
        view = finder.findRequiredView(source, R.id.spinnerCurrent, "field 'spinnerCurrent'");
        target.spinnerCurrent = finder.castView(view, R.id.spinnerCurrent, "field 'spinnerCurrent'");
        view = finder.findRequiredView(source, R.id.btnMarkSave, "field 'btnMarkSave' and method 'onClick'");
        target.btnMarkSave = finder.castView(view, R.id.btnMarkSave, "field 'btnMarkSave'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btnMarkFinish, "field 'btnMarkFinish' and method 'onClick'");
        target.btnMarkFinish = finder.castView(view, R.id.btnMarkFinish, "field 'btnMarkFinish'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.llMarkSave, "field 'llMarkSave'");
        target.llMarkSave = finder.castView(view, R.id.llMarkSave, "field 'llMarkSave'");
    }

    @Override
    public void unbind(T target) {
        // Every field assigned in bind is set back to null, so the activity keeps no reference to
        // the old views after unbind.
        target.question = null;
        target.btnPre = null;
        target.btnNext = null;
        target.spinnerCurrent = null;
        target.btnMarkSave = null;
        target.btnMarkFinish = null;
        target.llMarkSave = null;
    }
}
