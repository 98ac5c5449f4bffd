/*
 * Looks up each view the mark screen needs in the inflated layout, casts it to the type of the
 * matching activity field and stores it there. It then wires the add-file and save views to the
 * activity's single onClick handler. bind must run only after the layout exists, because every
 * lookup is required and fails on a missing ID. unbind later clears the same five fields.
 */
package com.renletix.aixuebentea.ui.taskrecite;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class TaskReciteFeedbackMarkActivity$$ViewBinder<T extends TaskReciteFeedbackMarkActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The quoted text is used only to name the target in the error raised when the view is
		// absent or has the wrong type.
		view = finder.findRequiredView(source, R.id.tfFeedbackFile, "field 'tfFeedbackFile'");
		target.tfFeedbackFile = (TagFlowLayout) finder.castView(view, R.id.tfFeedbackFile, "field 'tfFeedbackFile'");
		view = finder.findRequiredView(source, R.id.etMark, "field 'etMark'");
		target.etMark = (MultiLineEditText) finder.castView(view, R.id.etMark, "field 'etMark'");
		view = finder.findRequiredView(source, R.id.llMarkFile, "field 'llMarkFile'");
		target.llMarkFile = (LinearLayout) finder.castView(view, R.id.llMarkFile, "field 'llMarkFile'");
		view = finder.findRequiredView(source, R.id.tfMarkFile, "field 'tfMarkFile'");
		target.tfMarkFile = (TagFlowLayout) finder.castView(view, R.id.tfMarkFile, "field 'tfMarkFile'");
		view = finder.findRequiredView(source, R.id.stvShow, "field 'stvShow'");
		target.stvShow = (SuperTextView) finder.castView(view, R.id.stvShow, "field 'stvShow'");
		view = finder.findRequiredView(source, R.id.stvAddFile, "method 'onClick'");
		// The debouncing listener drops a repeated tap that arrives before the first one has been
		// handled, so a quick double tap on add-file or save reaches onClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
		view = finder.findRequiredView(source, R.id.llSave, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
	}

	/**
	 * Only the five view fields are cleared here; the click listeners set in bind stay on their
	 * views.
	 */
	@Override
	public void unbind(T target) {
		target.tfFeedbackFile = null;
		target.etMark = null;
		target.llMarkFile = null;
		target.tfMarkFile = null;
		target.stvShow = null;
	}
}
