/*
 * Connects the group list screen's list view, refresh layout and stateful container to the
 * activity's fields. Each view is required. unbind nulls the same three fields, and none of them
 * gets a click listener.
 */
package com.renletix.aixuebentea.ui.group;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class GroupListActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.group.GroupListActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
		target.listview = finder.castView(view, R.id.listview, "field 'listview'");
		view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
		target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
		// Layout id ll_stateful maps to field mLlStateful; the names differ, so renaming either
		// side must keep this pair in step.
		view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
		target.mLlStateful = finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
	}

	@Override
	public void unbind(T target) {
		target.listview = null;
		target.refreshLayout = null;
		target.mLlStateful = null;
	}
}
