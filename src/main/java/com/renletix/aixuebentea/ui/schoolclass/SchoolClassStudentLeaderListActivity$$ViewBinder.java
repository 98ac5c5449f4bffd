/*
 * Binds the leader-list screen's list view, refresh layout and stateful container to their layout
 * IDs, casting each to its field's type, and clears all three fields on unbind; findRequiredView
 * makes binding fail when an ID is missing from the layout.
 */
package com.renletix.aixuebentea.ui.schoolclass;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class SchoolClassStudentLeaderListActivity$$ViewBinder<T extends SchoolClassStudentLeaderListActivity>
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

	}

	@Override
	public void unbind(T target) {
		// After unbind the screen's view fields are null, so nothing may touch them once the
		// screen is torn down.
		target.listview = null;
		target.refreshLayout = null;
		target.mLlStateful = null;

	}
}
