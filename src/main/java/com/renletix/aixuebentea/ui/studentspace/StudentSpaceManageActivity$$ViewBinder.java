/*
 * Connects the views of StudentSpaceManageActivity to its fields. bind finds each required view by
 * id in the source, casts it to the field's type and stores it on the target, and sends taps on
 * the category row to the activity's onClick through a debouncing listener, so rapid repeated taps
 * become one call. unbind sets the same five fields back to null.
 */
package com.renletix.aixuebentea.ui.studentspace;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class StudentSpaceManageActivity$$ViewBinder<T extends StudentSpaceManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the layout, and the quoted text names the field
    // and method in that error. The one view found here is used both for the field and for the
    // click listener.
    view = (View) finder.findRequiredView(source, R.id.stvCategory, "field 'stvCategory' and method 'onClick'");
    target.stvCategory = (SuperTextView) finder.castView(view, R.id.stvCategory, "field 'stvCategory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.etSearch = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'"), R.id.etSearch, "field 'etSearch'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    target.mLlStateful = (StatefulLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");
    target.listview = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
  }

  @Override
  public void unbind(T target) {
    target.stvCategory = null;
    target.etSearch = null;
    target.refreshLayout = null;
    target.mLlStateful = null;
    target.listview = null;
  }
}
