/*
 * Binds the error screen's title bar and tab container from its inflated views through the
 * ButterKnife finder, and sets both fields to null on unbind.
 */
package com.renletix.aixuebentea.ui.schoolerror;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;

public class SchoolErrorActivity$$ViewBinder<T extends SchoolErrorActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing view fails here with the field description, before any cast is attempted.
    view = (View) finder.findRequiredView(source, R.id.titlebar, "field 'mTitleBar'");
    target.mTitleBar = (TitleBar) finder.castView(view, R.id.titlebar, "field 'mTitleBar'");
    view = (View) finder.findRequiredView(source, R.id.llTab, "field 'llTab'");
    target.llTab = (LinearLayout) finder.castView(view, R.id.llTab, "field 'llTab'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.llTab = null;
  }
}
