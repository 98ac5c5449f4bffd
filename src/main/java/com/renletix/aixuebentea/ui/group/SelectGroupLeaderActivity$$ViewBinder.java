/*
 * Binds the leader picker's views: bind finds the two flow tag layouts and two stateful layouts by
 * id, casts them onto the target and sends taps on the save view to the target's onClick; unbind
 * nulls those four fields.
 */
package com.renletix.aixuebentea.ui.group;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class SelectGroupLeaderActivity$$ViewBinder<T extends SelectGroupLeaderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails if its id is missing from the layout, so the screen's layout must define
    // all five ids.
    target.ftlAllUser = (FlowTagLayout) finder.castView(finder.findRequiredView(source, R.id.ftlAllUser, "field 'ftlAllUser'"), R.id.ftlAllUser, "field 'ftlAllUser'");
    target.ftlUser = (FlowTagLayout) finder.castView(finder.findRequiredView(source, R.id.ftlUser, "field 'ftlUser'"), R.id.ftlUser, "field 'ftlUser'");
    target.sflAll = (StatefulLayout) finder.castView(finder.findRequiredView(source, R.id.sflAll, "field 'sflAll'"), R.id.sflAll, "field 'sflAll'");
    target.sflSelected = (StatefulLayout) finder.castView(finder.findRequiredView(source, R.id.sflSelected, "field 'sflSelected'"), R.id.sflSelected, "field 'sflSelected'");
    // Taps pass through the debouncing listener, so a quick double press calls onClick once.
    view = finder.findRequiredView(source, R.id.tvSave, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }
  @Override
  public void unbind(T target) {
    target.ftlAllUser = null;
    target.ftlUser = null;
    target.sflAll = null;
    target.sflSelected = null;
  }
}
