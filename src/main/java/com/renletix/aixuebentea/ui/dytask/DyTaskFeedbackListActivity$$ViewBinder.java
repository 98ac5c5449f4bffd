/*
 * Binds the feedback list screen's four views to the activity's fields and clears them again. For
 * each id, bind calls findRequiredView, which throws if the id is missing from the layout, and
 * then casts the view to the field's type. unbind nulls the same four fields so the activity stops
 * holding the views.
 */
package com.renletix.aixuebentea.ui.dytask;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class DyTaskFeedbackListActivity$$ViewBinder<T extends DyTaskFeedbackListActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source) {
		View view;
		// The quoted string only names the field in the error message when the lookup or cast
		// fails.
		view = (View) finder.findRequiredView(source, R.id.listview, "field 'listview'");
		target.listview = (ListView) finder.castView(view, R.id.listview, "field 'listview'");
		view = (View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
		target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
		view = (View) finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
		target.mLlStateful = (StatefulLayout) finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
		view = (View) finder.findRequiredView(source, R.id.llGroupView, "field 'llGroupView'");
		target.llGroupView = (LinearLayout) finder.castView(view, R.id.llGroupView, "field 'llGroupView'");
	}

	@Override
	public void unbind(T target) {
		// Only the fields are cleared here; the views themselves are left untouched.
		target.listview = null;
		target.refreshLayout = null;
		target.mLlStateful = null;
		target.llGroupView = null;
	}
}
