/*
 * Finds the list, refresh container, state layout and search box views of the recitation list
 * screen and stores them in the activity's fields. bind must run after the layout is inflated,
 * because each lookup is required; unbind clears the same four fields.
 */
package com.renletix.aixuebentea.ui.taskrecite;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class TaskReciteListActivity$$ViewBinder<T extends TaskReciteListActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
		target.listview = (ListView) finder.castView(view, R.id.listview, "field 'listview'");
		view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
		target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
		view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
		target.mLlStateful = (StatefulLayout) finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
		// The layout ID is spelled etSerarch, while the field it fills is named etSearch.
		view = finder.findRequiredView(source, R.id.etSerarch, "field 'etSearch'");
		target.etSearch = (EditText) finder.castView(view, R.id.etSerarch, "field 'etSearch'");
	}

	@Override
	public void unbind(T target) {
		target.listview = null;
		target.refreshLayout = null;
		target.mLlStateful = null;
		target.etSearch = null;
	}
}
