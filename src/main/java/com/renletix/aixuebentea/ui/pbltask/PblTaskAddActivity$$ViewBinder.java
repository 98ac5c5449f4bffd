/*
 * Looks up every view the task-editing screen uses in the inflated layout and stores each one in
 * the matching field of the target activity. It also routes taps on twenty of those views to the
 * target's single onClick(View), which tells them apart by view id. bind must run after the layout
 * is inflated and before any of those fields are read. unbind later clears the same twenty-two
 * fields. Each id is handled in one step: look up, cast into the field, then attach a listener if
 * the id is clickable, reusing one local variable for the view.
 */
package com.renletix.aixuebentea.ui.pbltask;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

/**
 * Typed on T so the same binder serves PblTaskAddActivity and any subclass of it.
 * ButterKnife.ViewBinder is the contract that ButterKnife's bind and unbind entry points call
 * into.
 */
public class PblTaskAddActivity$$ViewBinder<T extends PblTaskAddActivity> implements ButterKnife.ViewBinder<T> {
	/**
	 * finder hides where views are searched (an activity, a view or a dialog), and source is the
	 * root handed to it. Every lookup here is required, so a layout missing any of these ids makes
	 * bind fail with a message built from the description string, instead of leaving a null field
	 * behind.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.stvTitle, "field 'stvTitle'");
		// castView converts the found View to the declared field type. A layout element of an
		// incompatible class fails here, during bind, with the description in the message, instead
		// of failing later at first use.
		target.stvTitle = finder.castView(view, R.id.stvTitle, "field 'stvTitle'");
		// The description names both the field and the method, so a failed lookup reports
		// everything that depends on this id.
		view = finder.findRequiredView(source, R.id.stvSubject, "field 'stvSubject' and method 'onClick'");
		target.stvSubject = finder.castView(view, R.id.stvSubject, "field 'stvSubject'");
		// DebouncingOnClickListener ignores further clicks until the main thread's next pass after
		// one is handled. This keeps a quick double tap from opening two dialogs or starting the
		// same child screen twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// Every listener forwards the tapped view to the same target method. Making a new
				// id clickable therefore needs both a binding here and a matching case in the
				// activity's onClick switch.
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.stvFolder, "field 'stvFolder' and method 'onClick'");
		target.stvFolder = finder.castView(view, R.id.stvFolder, "field 'stvFolder'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.stvTeacher, "field 'stvTeacher' and method 'onClick'");
		target.stvTeacher = finder.castView(view, R.id.stvTeacher, "field 'stvTeacher'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.stvStartTime, "field 'stvStartTime' and method 'onClick'");
		target.stvStartTime = finder.castView(view, R.id.stvStartTime, "field 'stvStartTime'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.stvEndTime, "field 'stvEndTime' and method 'onClick'");
		target.stvEndTime = finder.castView(view, R.id.stvEndTime, "field 'stvEndTime'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// stvStage, the six ll containers and etDuration get fields but no listener. The activity
		// toggles the containers from the header rows, reads the switch and the duration text when
		// saving, and shows or hides the containers from setContent.
		view = finder.findRequiredView(source, R.id.stvStage, "field 'stvStage'");
		target.stvStage = finder.castView(view, R.id.stvStage, "field 'stvStage'");
		view = finder.findRequiredView(source, R.id.llContent, "field 'llContent'");
		target.llContent = finder.castView(view, R.id.llContent, "field 'llContent'");
		view = finder.findRequiredView(source, R.id.llKnowledge, "field 'llKnowledge'");
		target.llKnowledge = finder.castView(view, R.id.llKnowledge, "field 'llKnowledge'");
		view = finder.findRequiredView(source, R.id.llSkill, "field 'llSkill'");
		target.llSkill = finder.castView(view, R.id.llSkill, "field 'llSkill'");
		view = finder.findRequiredView(source, R.id.llValue, "field 'llValue'");
		target.llValue = finder.castView(view, R.id.llValue, "field 'llValue'");
		view = finder.findRequiredView(source, R.id.llAchievement, "field 'llAchievement'");
		target.llAchievement = finder.castView(view, R.id.llAchievement, "field 'llAchievement'");
		view = finder.findRequiredView(source, R.id.llDeepResearch, "field 'llDeepResearch'");
		target.llDeepResearch = finder.castView(view, R.id.llDeepResearch, "field 'llDeepResearch'");
		view = finder.findRequiredView(source, R.id.etDuration, "field 'etDuration'");
		target.etDuration = finder.castView(view, R.id.etDuration, "field 'etDuration'");
		view = finder.findRequiredView(source, R.id.stvEvaluationFile, "field 'stvEvaluationFile' and method 'onClick'");
		target.stvEvaluationFile = finder.castView(view, R.id.stvEvaluationFile, "field 'stvEvaluationFile'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.stvSelfExaminationFile, "field 'stvSelfExaminationFile' and method 'onClick'");
		target.stvSelfExaminationFile = finder.castView(view, R.id.stvSelfExaminationFile, "field 'stvSelfExaminationFile'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// These six header rows each expand or collapse the container bound above under the
		// matching name. The activity flips the container's visibility and the header's arrow icon
		// together.
		view = finder.findRequiredView(source, R.id.stvContent, "field 'stvContent' and method 'onClick'");
		target.stvContent = finder.castView(view, R.id.stvContent, "field 'stvContent'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.stvKnowledge, "field 'stvKnowledge' and method 'onClick'");
		target.stvKnowledge = finder.castView(view, R.id.stvKnowledge, "field 'stvKnowledge'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.stvSkill, "field 'stvSkill' and method 'onClick'");
		target.stvSkill = finder.castView(view, R.id.stvSkill, "field 'stvSkill'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.stvValue, "field 'stvValue' and method 'onClick'");
		target.stvValue = finder.castView(view, R.id.stvValue, "field 'stvValue'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.stvAchievement, "field 'stvAchievement' and method 'onClick'");
		target.stvAchievement = finder.castView(view, R.id.stvAchievement, "field 'stvAchievement'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.stvDeepResearch, "field 'stvDeepResearch' and method 'onClick'");
		target.stvDeepResearch = finder.castView(view, R.id.stvDeepResearch, "field 'stvDeepResearch'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// llSave and the six add rows are looked up only to attach a listener. No field keeps
		// them, so unbind has nothing to clear for them.
		view = finder.findRequiredView(source, R.id.llSave, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.llAddContent, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.llAddKnowledge, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.llAddSkill, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.llAddValue, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.llAddAchievement, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.llAddDeepResearch, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	/**
	 * Clears the twenty-two fields that bind set, in the same order. The click listeners stay
	 * attached to the views, and each still refers to target through its closure.
	 */
	@Override
	public void unbind(T target) {
		target.stvTitle = null;
		target.stvSubject = null;
		target.stvFolder = null;
		target.stvTeacher = null;
		target.stvStartTime = null;
		target.stvEndTime = null;
		target.stvStage = null;
		target.llContent = null;
		target.llKnowledge = null;
		target.llSkill = null;
		target.llValue = null;
		target.llAchievement = null;
		target.llDeepResearch = null;
		target.etDuration = null;
		target.stvEvaluationFile = null;
		target.stvSelfExaminationFile = null;
		target.stvContent = null;
		target.stvKnowledge = null;
		target.stvSkill = null;
		target.stvValue = null;
		target.stvAchievement = null;
		target.stvDeepResearch = null;
	}
}
