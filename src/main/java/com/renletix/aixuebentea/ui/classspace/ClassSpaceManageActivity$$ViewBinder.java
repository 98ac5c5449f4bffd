/*
 * Binds the five views of the class space management screen onto the activity's fields and routes
 * taps on the category row to the activity's onClick. bind must run after the layout is inflated,
 * because each lookup needs its id in the view tree. unbind nulls the same fields so later code
 * can detect a torn-down screen.
 */
package com.renletix.aixuebentea.ui.classspace;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class ClassSpaceManageActivity$$ViewBinder<T extends ClassSpaceManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the layout lacks this id. The same view becomes both
    // the field and the click source, and the debouncing wrapper filters rapid repeat taps before
    // they reach onClick.
    view = (View) finder.findRequiredView(source, R.id.stvCategory, "field 'stvCategory' and method 'onClick'");
    target.stvCategory = (SuperTextView) finder.castView(view, R.id.stvCategory, "field 'stvCategory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etSearch = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'"), R.id.etSearch, "field 'etSearch'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    target.mLlStateful = (StatefulLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");
    target.listview = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
  }

  @Override
  public void unbind(T target) {
    // The activity's list callback checks mLlStateful for null to ignore responses that arrive
    // after this runs.
    target.stvCategory = null;
    target.etSearch = null;
    target.refreshLayout = null;
    target.mLlStateful = null;
    target.listview = null;
  }
}
