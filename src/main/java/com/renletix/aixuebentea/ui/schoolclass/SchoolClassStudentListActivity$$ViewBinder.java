/*
 * Wires the student-list screen's list, refresh layout, stateful container and search field to
 * their layout IDs, and sends clicks on the search icon to the screen's onClick. The listener is a
 * DebouncingOnClickListener, which drops rapid repeat clicks. unbind clears the four view fields
 * but leaves the click listener on the icon.
 */
package com.renletix.aixuebentea.ui.schoolclass;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class SchoolClassStudentListActivity$$ViewBinder<T extends SchoolClassStudentListActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// 找到控件
		target.listview = finder.castView(
				(View) finder.findRequiredView(source, R.id.listview, "field 'listview'"),
				R.id.listview, "field 'listview'");

		target.refreshLayout = finder.castView(
				(View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"),
				R.id.refreshLayout, "field 'refreshLayout'");

		target.mLlStateful = finder.castView(
				(View) finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"),
				R.id.ll_stateful, "field 'mLlStateful'");

		// etKey must be bound before any request, because getData reads its text for the search
		// filter.
		target.etKey = finder.castView(
				(View) finder.findRequiredView(source, R.id.etKey, "field 'etKey'"),
				R.id.etKey, "field 'etKey'");


		// 控件事件
		((View) finder.findRequiredView(source, R.id.imgSearch, "method 'onClick'"))
				.setOnClickListener(new DebouncingOnClickListener() {
					@Override
					public void doClick(View view) {
						// The clicked view is passed through so onClick can check its ID.
						target.onClick(view);
					}
				});

	}

	@Override
	public void unbind(T target) {
		target.listview = null;
		target.refreshLayout = null;
		target.mLlStateful = null;
		target.etKey = null;


	}
}
