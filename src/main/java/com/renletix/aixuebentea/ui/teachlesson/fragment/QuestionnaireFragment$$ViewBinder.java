/*
 * Binds the QuestionnaireFragment's layout views to its fields and sends clicks on its four
 * buttons to its single onClick method. It uses ButterKnife's Finder to look up each id in the
 * given source. bind must run before the fragment reads those fields, and unbind sets every one of
 * them back to null.
 */
package com.renletix.aixuebentea.ui.teachlesson.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class QuestionnaireFragment$$ViewBinder<T extends QuestionnaireFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the given description if the id is missing, so every id
        // here must exist in the layout; castView then checks the found view against the field's
        // type.
        view = (View) finder.findRequiredView(source, R.id.question, "field 'question'");
        target.question = (LinearLayout) finder.castView(view, R.id.question, "field 'question'");
        view = (View) finder.findRequiredView(source, R.id.btnPre, "field 'btnPre' and method 'onClick'");
        target.btnPre = (Button) finder.castView(view, R.id.btnPre, "field 'btnPre'");
        // DebouncingOnClickListener ignores clicks that come too close together, so a quick double
        // tap calls target.onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClick'");
        target.btnNext = (Button) finder.castView(view, R.id.btnNext, "field 'btnNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The spinner gets no listener here; the fragment registers itself as the spinner's
        // item-selection listener in initView.
        view = (View) finder.findRequiredView(source, R.id.spinnerCurrent, "field 'spinnerCurrent'");
        target.spinnerCurrent = (Spinner) finder.castView(view, R.id.spinnerCurrent, "field 'spinnerCurrent'");
        view = (View) finder.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onClick'");
        target.btnSave = (Button) finder.castView(view, R.id.btnSave, "field 'btnSave'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
		view = (View) finder.findRequiredView(source, R.id.btnFinish, "field 'btnFinish' and method 'onClick'");
		target.btnFinish = (Button) finder.castView(view, R.id.btnFinish, "field 'btnFinish'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

    @Override
    public void unbind(T target) {
        // Each field assigned in bind is cleared, btnFinish included, so the fragment keeps no
        // reference to views after unbinding.
        target.question = null;
        target.btnPre = null;
        target.btnNext = null;
        target.spinnerCurrent = null;
        target.btnSave = null;
		target.btnFinish = null;
    }
}
