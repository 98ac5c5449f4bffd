/*
 * Connects the views of TaskFeedbackActivity's layout to its fields and sends their clicks to its
 * one onClick method. bind looks up each required id in source through the finder and casts the
 * view into the matching target field. For clickable ids it also attaches a listener that forwards
 * the click to target.onClick, so the activity tells the sources apart by view id. unbind must
 * come after bind, and it clears only the fields, leaving the listeners on the views.
 */
package com.renletix.aixuebentea.ui.task;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class TaskFeedbackActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.task.TaskFeedbackActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
		target.listview = finder.castView(view, R.id.listview, "field 'listview'");
		view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
		target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
		view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
		target.mLlStateful = finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
		view = finder.findRequiredView(source, R.id.llGroup, "field 'llGroup'");
		target.llGroup = finder.castView(view, R.id.llGroup, "field 'llGroup'");
		view = finder.findRequiredView(source, R.id.hsvSubGroup, "field 'hsvSubGroup'");
		target.hsvSubGroup = finder.castView(view, R.id.hsvSubGroup, "field 'hsvSubGroup'");
		view = finder.findRequiredView(source, R.id.llSubGroup, "field 'llSubGroup'");
		target.llSubGroup = finder.castView(view, R.id.llSubGroup, "field 'llSubGroup'");
		// llCancel is both a field and a click source, so its description names both; the same
		// single lookup feeds the cast and the listener.
		view = finder.findRequiredView(source, R.id.llCancel, "field 'llCancel' and method 'onClick'");
		target.llCancel = finder.castView(view, R.id.llCancel, "field 'llCancel'");
		((View) view).setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.llMultipleEvaluate, "field 'llMultipleEvaluate' and method 'onClick'");
		target.llMultipleEvaluate = finder.castView(view, R.id.llMultipleEvaluate, "field 'llMultipleEvaluate'");
		((View) view).setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.llMultipleEvaluateEdit, "field 'llMultipleEvaluateEdit'");
		target.llMultipleEvaluateEdit = finder.castView(view, R.id.llMultipleEvaluateEdit, "field 'llMultipleEvaluateEdit'");
		view = finder.findRequiredView(source, R.id.tvMultipleEvaluate, "field 'tvMultipleEvaluate' and method 'onClick'");
		target.tvMultipleEvaluate = finder.castView(view, R.id.tvMultipleEvaluate, "field 'tvMultipleEvaluate'");
		((View) view).setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.imgChoose, "field 'imgChoose'");
		target.imgChoose = finder.castView(view, R.id.imgChoose, "field 'imgChoose'");
		view = finder.findRequiredView(source, R.id.llTab, "field 'llTab'");
		target.llTab = finder.castView(view, R.id.llTab, "field 'llTab'");
		// From here on the ids are click sources only, with no field, so unbind has nothing to
		// reset for them.
		view = finder.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
		((View) view).setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.llSelectAll, "method 'onClick'");
		((View) view).setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.ivLeft, "method 'onClick'");
		((View) view).setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.ivHome, "method 'onClick'");
		((View) view).setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tvFinish, "method 'onClick'");
		((View) view).setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tvQuestion, "method 'onClick'");
		((View) view).setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tvFeedback, "method 'onClick'");
		((View) view).setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tvNote, "method 'onClick'");
		((View) view).setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.listview = null;
		target.refreshLayout = null;
		target.mLlStateful = null;
		target.llGroup = null;
		target.hsvSubGroup = null;
		target.llSubGroup = null;
		target.llCancel = null;
		target.llMultipleEvaluate = null;
		target.llMultipleEvaluateEdit = null;
		target.tvMultipleEvaluate = null;
		target.imgChoose = null;
		target.llTab = null;
	}
}
