/*
 * Binds an AssociationSignActivity's views into its fields and its click handler. bind looks up
 * four required views by id, casts each to its field's type and assigns it. It then gives the
 * select-all, unselect-all and save views debounced click listeners, and each of them forwards to
 * target.onClick, which tells them apart by view id.
 */
package com.renletix.aixuebentea.ui.association;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class AssociationSignActivity$$ViewBinder<T extends AssociationSignActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails if source has no view with this id, and castView fails if the view is
    // not a ListView; the quoted text names the field in that failure message.
    target.listview = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.listview,
        "field 'listview'"), R.id.listview, "field 'listview'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source,
        R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    target.mLlStateful = (StatefulLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_stateful,
        "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");
    target.tvTip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTip, "field 'tvTip'"),
        R.id.tvTip, "field 'tvTip'");
    ((View) finder.findRequiredView(source, R.id.tvSelectAll, "method 'onClick'"))
        .setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    ((View) finder.findRequiredView(source, R.id.tvUnSelectAll, "method 'onClick'"))
        .setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    ((View) finder.findRequiredView(source, R.id.tvSave, "method 'onClick'"))
        .setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the four field references are cleared; the listeners set in bind stay on their views.
    target.listview = null;
    target.refreshLayout = null;
    target.mLlStateful = null;
    target.tvTip = null;
  }
}
