/*
 * Binds the DyTask list screen's six view fields and connects its clicks. etDate, imgClearDate and
 * imgShowDate all forward clicks to target.onClick through DebouncingOnClickListener, which
 * suppresses repeated clicks that arrive in quick succession. imgShowDate is looked up only to
 * attach its listener and is not stored in any field. unbind nulls the six fields but leaves the
 * listeners attached to the views.
 */
package com.renletix.aixuebentea.ui.dytask;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class DyTaskListActivity$$ViewBinder<T extends DyTaskListActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.listview, "field 'listview'");
		target.listview = (ListView) finder.castView(view, R.id.listview, "field 'listview'");
		view = (View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
		target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
		view = (View) finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
		target.mLlStateful = (StatefulLayout) finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
		// The message names both the field and the onClick method, since this view is used for
		// both.
		view = (View) finder.findRequiredView(source, R.id.etDate, "field 'etDate' and method 'onClick'");
		target.etDate = (EditText) finder.castView(view, R.id.etDate, "field 'etDate'");
		// Every view's click goes to the same onClick method, which then branches on the view's
		// id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.imgClearDate, "field 'imgClearDate' and method 'onClick'");
		target.imgClearDate = (ImageView) finder.castView(view, R.id.imgClearDate, "field 'imgClearDate'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
		target.etSearch = (EditText) finder.castView(view, R.id.etSearch, "field 'etSearch'");
		// Only the listener is needed for this view, so its lookup names just the method.
		view = (View) finder.findRequiredView(source, R.id.imgShowDate, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
	}

	@Override
	public void unbind(T target) {
		// imgShowDate has no field to clear here.
		target.listview = null;
		target.refreshLayout = null;
		target.mLlStateful = null;
		target.etDate = null;
		target.imgClearDate = null;
		target.etSearch = null;
	}
}
