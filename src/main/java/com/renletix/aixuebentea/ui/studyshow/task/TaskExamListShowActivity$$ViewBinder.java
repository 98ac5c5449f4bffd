/*
 * Connects the views of TaskExamListShowActivity's layout to its annotated fields and routes taps
 * to its click handler. bind looks up eight views by id, casts each to its field type and stores
 * it on the target. It then gives each of the two clickable ids a listener that forwards to
 * target.onClick. unbind clears only the eight fields and leaves the listeners attached.
 */
package com.renletix.aixuebentea.ui.studyshow.task;

import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class TaskExamListShowActivity$$ViewBinder<T extends TaskExamListShowActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails when the id is missing from the layout, and castView fails when the
    // view has the wrong type; in both cases the description string names the field in the error.
    target.listview = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    target.mLlStateful = (StatefulLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");
    target.hsvGroup = (HorizontalScrollView) finder.castView((View) finder.findRequiredView(source, R.id.hsvGroup, "field 'hsvGroup'"), R.id.hsvGroup, "field 'hsvGroup'");
    target.llGroup = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llGroup, "field 'llGroup'"), R.id.llGroup, "field 'llGroup'");
    target.etKey = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etKey, "field 'etKey'"), R.id.etKey, "field 'etKey'");
    target.llStuNames = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llStuNames, "field 'llStuNames'"), R.id.llStuNames, "field 'llStuNames'");
    target.tvTip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTip, "field 'tvTip'"), R.id.tvTip, "field 'tvTip'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.imgSearch, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This uses the same onClick as imgSearch; onClick tells the two apart by view id.
    view = (View) finder.findRequiredView(source, R.id.btnSelect, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.listview = null;
    target.refreshLayout = null;
    target.mLlStateful = null;
    target.hsvGroup = null;
    target.llGroup = null;
    target.etKey = null;
    target.llStuNames = null;
    target.tvTip = null;
  }
}
