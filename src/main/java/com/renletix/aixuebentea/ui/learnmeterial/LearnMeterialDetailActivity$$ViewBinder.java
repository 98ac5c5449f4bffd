/*
 * Connects LearnMeterialDetailActivity's five read-only fields to their views in the inflated
 * layout. bind finds each required id and casts it to the field's widget type; no click listeners
 * are set, since the detail screen only displays data. unbind clears the same five fields.
 */
package com.renletix.aixuebentea.ui.learnmeterial;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class LearnMeterialDetailActivity$$ViewBinder<T extends LearnMeterialDetailActivity> implements ButterKnife.ViewBinder<T> {

	/**
	 * Each lookup fails with the quoted field name if the layout lacks that id, so every field
	 * listed must exist in the detail layout.
	 */
	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.stvTitle, "field 'stvTitle'");
		target.stvTitle = (SuperTextView) finder.castView(view, R.id.stvTitle, "field 'stvTitle'");
		view = finder.findRequiredView(source, R.id.stvSubject, "field 'stvSubject'");
		target.stvSubject = (SuperTextView) finder.castView(view, R.id.stvSubject, "field 'stvSubject'");
		view = finder.findRequiredView(source, R.id.stvGrade, "field 'stvGrade'");
		target.stvGrade = (SuperTextView) finder.castView(view, R.id.stvGrade, "field 'stvGrade'");
		view = finder.findRequiredView(source, R.id.tvDescribe, "field 'tvDescribe'");
		target.tvDescribe = (TextView) finder.castView(view, R.id.tvDescribe, "field 'tvDescribe'");
		view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
		target.listView = (ListView) finder.castView(view, R.id.listView, "field 'listView'");
	}

	/**
	 * Only field references are cleared; the views themselves are left untouched.
	 */
	@Override
	public void unbind(T target) {
		target.stvTitle = null;
		target.stvSubject = null;
		target.stvGrade = null;
		target.tvDescribe = null;
		target.listView = null;
	}
}
