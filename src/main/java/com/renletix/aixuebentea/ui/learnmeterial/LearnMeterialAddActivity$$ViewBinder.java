/*
 * Connects the widgets of the material edit screen to LearnMeterialAddActivity's fields. bind
 * looks up each required view in the inflated source and casts it to the field's widget type
 * before storing it on the target. The subject row, grade row and save button each get a
 * debouncing listener that forwards to the activity's single onClick, which tells them apart by
 * view id. unbind clears the same six fields that bind set.
 */
package com.renletix.aixuebentea.ui.learnmeterial;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class LearnMeterialAddActivity$$ViewBinder<T extends LearnMeterialAddActivity> implements ButterKnife.ViewBinder<T> {

	/**
	 * The text argument of each lookup only names the field or method for the error that
	 * ButterKnife raises when a required id is absent from the layout.
	 */
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.stvTitle, "field 'stvTitle'");
		target.stvTitle = (SuperTextView) finder.castView(view, R.id.stvTitle, "field 'stvTitle'");
		view = finder.findRequiredView(source, R.id.stvSubject, "field 'stvSubject' and method 'onClick'");
		target.stvSubject = (SuperTextView) finder.castView(view, R.id.stvSubject, "field 'stvSubject'");
		// DebouncingOnClickListener ignores a repeat click that arrives before the previous one
		// has been dispatched, so a quick double tap opens one dialog or starts one save.
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override
				public void doClick(View p0) {
					target.onClick(p0);
				}
			});
		view = finder.findRequiredView(source, R.id.mletDescription, "field 'mletDescription'");
		target.mletDescription = (MultiLineEditText) finder.castView(view, R.id.mletDescription, "field 'mletDescription'");
		view = finder.findRequiredView(source, R.id.stvGrade, "field 'stvGrade' and method 'onClick'");
		target.stvGrade = (SuperTextView) finder.castView(view, R.id.stvGrade, "field 'stvGrade'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override
				public void doClick(View p0) {
					target.onClick(p0);
				}
			});
		view = finder.findRequiredView(source, R.id.tfGrade, "field 'tfGrade'");
		target.tfGrade = (FlowTagLayout) finder.castView(view, R.id.tfGrade, "field 'tfGrade'");
		view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
		target.listView = (ListView) finder.castView(view, R.id.listView, "field 'listView'");
		// The save button has no field on the activity, so only its click listener is attached
		// here.
		view = finder.findRequiredView(source, R.id.llSave, "method 'onClick'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override
				public void doClick(View p0) {
					target.onClick(p0);
				}
			});
	}

	/**
	 * Only the view fields are nulled. The listeners stay on the views, which go away with the
	 * layout.
	 */
	@Override
	public void unbind(T target) {
		target.stvTitle = null;
		target.stvSubject = null;
		target.mletDescription = null;
		target.stvGrade = null;
		target.tfGrade = null;
		target.listView = null;
	}
}
