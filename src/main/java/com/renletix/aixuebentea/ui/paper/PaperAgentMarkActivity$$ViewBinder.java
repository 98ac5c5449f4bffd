/*
 * Connects the paper activity's views to its fields. bind looks up each of six views by id in the
 * source and casts it into the matching field on the target. For the teacher and group rows it
 * also installs a debouncing click listener that forwards to the target's onClick. unbind nulls
 * the same six fields, so the fields are usable only between bind and unbind.
 */
package com.renletix.aixuebentea.ui.paper;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class PaperAgentMarkActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.paper.PaperAgentMarkActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the layout has no view with this id, and the quoted text names
    // both the field and the method that needed it.
    view = finder.findRequiredView(source, R.id.stvTea, "field 'stvTea' and method 'onClick'");
    target.stvTea = finder.castView(view, R.id.stvTea, "field 'stvTea'");
    // Both rows forward to the same onClick, which tells them apart by view id; the debouncing
    // wrapper drops rapid repeat taps so one tap opens one dialog.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stvGroup, "field 'stvGroup' and method 'onClick'");
    target.stvGroup = finder.castView(view, R.id.stvGroup, "field 'stvGroup'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etSearch = finder.castView(finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'"), R.id.etSearch, "field 'etSearch'");
    target.listview = finder.castView(finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    target.mLlStateful = finder.castView(finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each bound field drops the activity's references to the views once they are no
    // longer needed.
    target.stvTea = null;
    target.stvGroup = null;
    target.etSearch = null;
    target.listview = null;
    target.refreshLayout = null;
    target.mLlStateful = null;
  }
}
