/*
 * Connects the task clock finish screen's layout views to the activity's fields by id. Clicks on
 * the group selector and on the previous and next arrows all go to the activity's one onClick
 * handler. bind must run once the layout exists and before the fields are used. unbind clears the
 * same eight fields.
 */
package com.renletix.aixuebentea.ui.taskclock;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class TaskClockFinishActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.taskclock.TaskClockFinishActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with the quoted description when the id is missing from the
		// layout, so a renamed id shows up here rather than as a null field later.
		view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
		target.listview = finder.<ListView>castView(view, R.id.listview, "field 'listview'");
		view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
		target.refreshLayout = finder.<SmartRefreshLayout>castView(view, R.id.refreshLayout, "field 'refreshLayout'");
		view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
		target.mLlStateful = finder.<StatefulLayout>castView(view, R.id.ll_stateful, "field 'mLlStateful'");
		view = finder.findRequiredView(source, R.id.stvGroup, "field 'stvGroup' and method 'onClick'");
		target.stvGroup = finder.<SuperTextView>castView(view, R.id.stvGroup, "field 'stvGroup'");
		// DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not open
		// two dialogs or start two loads.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				// The three listeners share one handler, and the activity tells them apart by the
				// clicked view's id.
				target.onClick(clicked);
			}
		});
		view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
		target.tvDate = finder.<TextView>castView(view, R.id.tvDate, "field 'tvDate'");
		view = finder.findRequiredView(source, R.id.imgPre, "field 'imgPre' and method 'onClick'");
		target.imgPre = finder.<ImageView>castView(view, R.id.imgPre, "field 'imgPre'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		view = finder.findRequiredView(source, R.id.imgNext, "field 'imgNext' and method 'onClick'");
		target.imgNext = finder.<ImageView>castView(view, R.id.imgNext, "field 'imgNext'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		view = finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
		target.etSearch = finder.<EditText>castView(view, R.id.etSearch, "field 'etSearch'");
	}
	
	@Override
	public void unbind(T target) {
		target.listview = null;
		target.refreshLayout = null;
		target.mLlStateful = null;
		target.stvGroup = null;
		target.tvDate = null;
		target.imgPre = null;
		target.imgNext = null;
		target.etSearch = null;
	}
}
