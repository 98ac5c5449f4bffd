/*
 * Connects LessonDiscussDetailActivity to its layout. bind looks up each view by resource id in
 * source through the ButterKnife Finder, casts it to the type of the matching target field and
 * assigns it. It also wires six clickable views to the activity's single onClick handler, and
 * unbind later nulls every field that bind assigned. The description string passed with each
 * lookup names the field or method that needed the view, so an error about a missing view points
 * at that member.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class LessonDiscussDetailActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.lesson.LessonDiscussDetailActivity>
		implements
		ButterKnife.ViewBinder<T> {
	/**
	 * Runs all lookups in one pass. Because findRequiredView is the required variant, a layout
	 * lacking any of these ids fails here rather than leaving a field null. The order of
	 * assignments does not matter, since no step reads another field.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder,
			final T target, Object source) {
		target.tvName = finder.castView(
				(View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"),
				R.id.tvName, "field 'tvName'");
		target.tvType = finder.castView(
				(View) finder.findRequiredView(source, R.id.tvType, "field 'tvType'"),
				R.id.tvType, "field 'tvType'");
		target.llContent = finder.castView(
				(View) finder.findRequiredView(source, R.id.llContent, "field 'llContent'"),
				R.id.llContent, "field 'llContent'");
		target.llCount = finder.castView(
				(View) finder.findRequiredView(source, R.id.llCount, "field 'llCount'"),
				R.id.llCount, "field 'llCount'");
		target.tvFinishCount = finder.castView(
				(View) finder.findRequiredView(source, R.id.tvFinishCount, "field 'tvFinishCount'"),
				R.id.tvFinishCount, "field 'tvFinishCount'");
		target.tvStudyCount = finder.castView(
				(View) finder.findRequiredView(source, R.id.tvStudyCount, "field 'tvStudyCount'"),
				R.id.tvStudyCount, "field 'tvStudyCount'");
		target.tvNotFinishCount = finder.castView(
				(View) finder.findRequiredView(source, R.id.tvNotFinishCount, "field 'tvNotFinishCount'"),
				R.id.tvNotFinishCount, "field 'tvNotFinishCount'");
		// tvPre is looked up once and used both for the field and for the listener, which is why
		// its description mentions both the field and the onClick method.
		View tvPreView = (View) finder.findRequiredView(source, R.id.tvPre, "field 'tvPre' and method 'onClick'");
		target.tvPre = finder.castView(tvPreView,
				R.id.tvPre, "field 'tvPre'");
		// DebouncingOnClickListener drops taps that arrive in rapid succession, then forwards the
		// view to target.onClick, which tells the buttons apart by view id.
		tvPreView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View p0) {
				target.onClick(p0);
			}
		});
		View tvNextView = (View) finder.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onClick'");
		target.tvNext = finder.castView(tvNextView,
				R.id.tvNext, "field 'tvNext'");
		tvNextView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View p0) {
				target.onClick(p0);
			}
		});
		target.tvNumber = finder.castView(
				(View) finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'"),
				R.id.tvNumber, "field 'tvNumber'");
		target.tvQuestionContent = finder.castView(
				(View) finder.findRequiredView(source, R.id.tvQuestionContent, "field 'tvQuestionContent'"),
				R.id.tvQuestionContent, "field 'tvQuestionContent'");
		target.listView = finder.castView(
				(View) finder.findRequiredView(source, R.id.listView, "field 'listView'"),
				R.id.listView, "field 'listView'");
		// The layout id ll_stateful differs from the field name mLlStateful, so the description
		// carries the field name.
		target.mLlStateful = finder.castView(
				(View) finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"),
				R.id.ll_stateful, "field 'mLlStateful'");
		target.refreshLayout = finder.castView(
				(View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"),
				R.id.refreshLayout, "field 'refreshLayout'");
		View tvSendMsgView = (View) finder.findRequiredView(source, R.id.tvSendMsg, "field 'tvSendMsg' and method 'onClick'");
		target.tvSendMsg = finder.castView(tvSendMsgView,
				R.id.tvSendMsg, "field 'tvSendMsg'");
		tvSendMsgView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View p0) {
				target.onClick(p0);
			}
		});
		target.hsvGroup = finder.castView(
				(View) finder.findRequiredView(source, R.id.hsvGroup, "field 'hsvGroup'"),
				R.id.hsvGroup, "field 'hsvGroup'");
		target.llGroup = finder.castView(
				(View) finder.findRequiredView(source, R.id.llGroup, "field 'llGroup'"),
				R.id.llGroup, "field 'llGroup'");
		((View) finder.findRequiredView(source, R.id.llFinish, "method 'onClick'"))
				.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
					// The three count rows llFinish, llStudy and llNotStudy are bound only for
					// clicks. The activity keeps no field for them, so unbind has nothing to clear
					// for them.
					@Override
					public void doClick(android.view.View p0) {
						target.onClick(p0);
					}
				});
		((View) finder.findRequiredView(source, R.id.llStudy, "method 'onClick'"))
				.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
					@Override
					public void doClick(android.view.View p0) {
						target.onClick(p0);
					}
				});
		((View) finder.findRequiredView(source, R.id.llNotStudy, "method 'onClick'"))
				.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
					@Override
					public void doClick(android.view.View p0) {
						target.onClick(p0);
					}
				});
	}

	/**
	 * Clears the seventeen view fields set in bind so the activity holds no view references after
	 * unbinding; the click listeners stay attached to their views.
	 */
	@Override
	public void unbind(T target) {
		target.tvName = null;
		target.tvType = null;
		target.llContent = null;
		target.llCount = null;
		target.tvFinishCount = null;
		target.tvStudyCount = null;
		target.tvNotFinishCount = null;
		target.tvPre = null;
		target.tvNext = null;
		target.tvNumber = null;
		target.tvQuestionContent = null;
		target.listView = null;
		target.mLlStateful = null;
		target.refreshLayout = null;
		target.tvSendMsg = null;
		target.hsvGroup = null;
		target.llGroup = null;
	}
}
