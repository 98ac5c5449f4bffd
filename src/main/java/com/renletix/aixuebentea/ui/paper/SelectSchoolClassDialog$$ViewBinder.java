/*
 * Connects the class picker dialog to its layout: bind looks up the tag flow layout and the
 * stateful container by id and stores them in the dialog's fields. It also sends clicks on the
 * save and cancel views to the dialog's single onClick. unbind clears both fields.
 */
package com.renletix.aixuebentea.ui.paper;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class SelectSchoolClassDialog$$ViewBinder<T extends SelectSchoolClassDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.ftlUser = (FlowTagLayout) finder.castView((View) finder.findRequiredView(source, R.id.ftlUser, "field 'ftlUser'"), R.id.ftlUser, "field 'ftlUser'");
    target.sflUser = (StatefulLayout) finder.castView((View) finder.findRequiredView(source, R.id.sflUser, "field 'sflUser'"), R.id.sflUser, "field 'sflUser'");
    View view;
    // Both buttons share one handler, which tells them apart by view id. The debouncing listener
    // drops a repeat click that comes before the first one is handled.
    view = (View) finder.findRequiredView(source, R.id.tvSave, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ftlUser = null;
    target.sflUser = null;
  }
}
