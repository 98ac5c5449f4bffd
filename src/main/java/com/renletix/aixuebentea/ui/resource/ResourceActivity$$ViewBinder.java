/*
 * Copies views from the activity layout into the fields of a ResourceActivity and connects two of
 * those views to its onClick method. bind looks up each view by id, casts it to the field's type
 * and stores it. unbind clears those fields afterwards.
 */
package com.renletix.aixuebentea.ui.resource;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class ResourceActivity$$ViewBinder<T extends ResourceActivity> implements ButterKnife.ViewBinder<T> {


  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mTitleBar = (TitleBar) finder.castView((View) finder.findRequiredView(source, R.id.titlebar, "field \'mTitleBar\'"), R.id.titlebar, "field \'mTitleBar\'");
    // This one lookup supplies both the field and the click target, so its description names both.
    // A required lookup fails with that description if the layout lacks the id.
    View view = (View) finder.findRequiredView(source, R.id.stvFolder, "field \'stvFolder\' and method \'onClick\'");
    target.stvFolder = (SuperTextView) finder.castView(view, R.id.stvFolder, "field \'stvFolder\'");
    // The debouncing listener drops a rapid repeat click, so the folder picker is not opened
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etSearch = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etSerarch, "field \'etSearch\'"), R.id.etSerarch, "field \'etSearch\'");

    view = (View) finder.findRequiredView(source, R.id.tvDanMu, "field 'tvDanMu' and method 'onClick'");
    target.tvDanMu = (TextView) finder.castView(view, R.id.tvDanMu, "field 'tvDanMu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llTab = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llTab, "field 'llTab'"), R.id.llTab, "field 'llTab'");

  }

  /**
   * Only the five fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.stvFolder = null;
    target.etSearch = null;
    target.tvDanMu = null;
    target.llTab = null;

  }
}
