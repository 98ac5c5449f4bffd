/*
 * Connects the group edit screen's layout to its activity. bind looks up each view by id and
 * requires it to be present. It casts each view into the matching target field. The subject row,
 * the chat-group row and the save button each get a click listener that forwards to
 * target.onClick. unbind nulls the same six fields, so they hold views only between bind and
 * unbind.
 */
package com.renletix.aixuebentea.ui.group;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class GroupEditActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.group.GroupEditActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.stvCode, "field 'stvCode'");
		target.stvCode = finder.castView(view, R.id.stvCode, "field 'stvCode'");
		view = finder.findRequiredView(source, R.id.stvName, "field 'stvName'");
		target.stvName = finder.castView(view, R.id.stvName, "field 'stvName'");
		// The description string names both the field and the click method, so a missing
		// stvSubject is reported against both uses.
		view = finder.findRequiredView(source, R.id.stvSubject, "field 'stvSubject' and method 'onClick'");
		target.stvSubject = finder.castView(view, R.id.stvSubject, "field 'stvSubject'");
		((View)view).setOnClickListener(
			new DebouncingOnClickListener() {
				@Override
				public void doClick(View p0) {
					target.onClick(p0);
				}
			});
		view = finder.findRequiredView(source, R.id.stvDefault, "field 'stvDefault'");
		target.stvDefault = finder.castView(view, R.id.stvDefault, "field 'stvDefault'");
		view = finder.findRequiredView(source, R.id.stvOpen, "field 'stvOpen'");
		target.stvOpen = finder.castView(view, R.id.stvOpen, "field 'stvOpen'");
		view = finder.findRequiredView(source, R.id.stvChatGroup, "field 'stvChatGroup' and method 'onClick'");
		target.stvChatGroup = finder.castView(view, R.id.stvChatGroup, "field 'stvChatGroup'");
		((View)view).setOnClickListener(
			new DebouncingOnClickListener() {
				@Override
				public void doClick(View p0) {
					target.onClick(p0);
				}
			});
		// The save control gets a listener but no field, which is why unbind has nothing to clear
		// for it.
		view = finder.findRequiredView(source, R.id.llSave, "method 'onClick'");
		((View)view).setOnClickListener(
			new DebouncingOnClickListener() {
				@Override
				public void doClick(View p0) {
					target.onClick(p0);
				}
			});
	}

	/**
	 * Clears only the fields bind assigned; the click listeners set on the views are not removed
	 * here.
	 */
	@Override
	public void unbind(T target) {
		target.stvCode = null;
		target.stvName = null;
		target.stvSubject = null;
		target.stvDefault = null;
		target.stvOpen = null;
		target.stvChatGroup = null;
	}
}
