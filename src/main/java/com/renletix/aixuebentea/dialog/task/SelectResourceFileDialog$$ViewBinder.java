/*
 * Attaches the dialog's view fields and click handling. bind looks up each required view by id in
 * source, casts it to the field's type and stores it on target. It then routes clicks on the save
 * and cancel views to target.onClick through debouncing listeners. unbind clears the same view
 * fields so the dialog stops holding its views.
 */
package com.renletix.aixuebentea.dialog.task;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.XUIWrapContentListView;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class SelectResourceFileDialog$$ViewBinder<T extends com.renletix.aixuebentea.dialog.task.SelectResourceFileDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so a layout missing
    // any of these views makes binding fail rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.ftlResource, "field 'ftlResource'");
    target.ftlResource = (FlowTagLayout) finder.castView(view, R.id.ftlResource, "field 'ftlResource'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (XUIWrapContentListView) finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.sflAll, "field 'sflAll'");
    target.sflAll = (StatefulLayout) finder.castView(view, R.id.sflAll, "field 'sflAll'");
    view = finder.findRequiredView(source, R.id.sflSelected, "field 'sflSelected'");
    target.sflSelected = (StatefulLayout) finder.castView(view, R.id.sflSelected, "field 'sflSelected'");
    view = finder.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onClick'");
    target.tvSave = (TextView) finder.castView(view, R.id.tvSave, "field 'tvSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The cancel view gets a listener but no field, which is why unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ftlResource = null;
    target.listview = null;
    target.sflAll = null;
    target.sflSelected = null;
    target.tvSave = null;
  }
}
