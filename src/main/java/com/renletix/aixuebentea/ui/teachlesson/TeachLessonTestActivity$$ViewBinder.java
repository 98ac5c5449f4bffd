/*
 * Wires the activity's layout views into its fields and sends their taps to its onClick, looking
 * up each id in source through ButterKnife's Finder. bind must run once the layout is in place.
 * Every lookup is a required one, so a missing id makes bind fail instead of leaving a field null.
 * unbind clears only the four stored fields, and the click listeners stay on the views.
 */
package com.renletix.aixuebentea.ui.teachlesson;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class TeachLessonTestActivity$$ViewBinder<T extends TeachLessonTestActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		target.rvContent = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rvContent, "field 'rvContent'"), R.id.rvContent, "field 'rvContent'");
		target.llExam = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llExam, "field 'llExam'"), R.id.llExam, "field 'llExam'");
		// One local is reused for each view that needs a listener. The save view is both a field
		// and a click target.
		View view;
		view = (View) finder.findRequiredView(source, R.id.save, "field 'save' and method 'onClick'");
		target.save = (TextView) finder.castView(view, R.id.save, "field 'save'");
		// DebouncingOnClickListener drops taps that follow too closely on one just handled.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.mViewGroup = (ViewGroup) finder.castView((View) finder.findRequiredView(source, R.id.root, "field 'mViewGroup'"), R.id.root, "field 'mViewGroup'");
		// The list, previous, next and back views are not kept as fields. They only forward
		// clicks, which onClick tells apart by view id.
		view = (View) finder.findRequiredView(source, R.id.llList, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.llPre, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.llNext, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.rvContent = null;
		target.llExam = null;
		target.save = null;
		target.mViewGroup = null;
	}
}
