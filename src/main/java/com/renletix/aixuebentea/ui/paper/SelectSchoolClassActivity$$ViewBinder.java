/*
 * Fills the two tag layouts and two stateful layouts of SelectSchoolClassActivity from the
 * inflated layout and sends save taps to its onClick. Each lookup throws if its id is missing, so
 * the layout must define all five ids. unbind nulls the four view fields but leaves the save
 * listener attached.
 */
package com.renletix.aixuebentea.ui.paper;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class SelectSchoolClassActivity$$ViewBinder<T extends SelectSchoolClassActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.ftlUser = (FlowTagLayout) finder.castView((View)finder.findRequiredView(source, R.id.ftlUser, "field 'ftlUser'"), R.id.ftlUser, "field 'ftlUser'");
    target.ftlAllGroup = (FlowTagLayout) finder.castView((View)finder.findRequiredView(source, R.id.ftlAllGroup, "field 'ftlAllGroup'"), R.id.ftlAllGroup, "field 'ftlAllGroup'");
    target.sflAll = (StatefulLayout) finder.castView((View)finder.findRequiredView(source, R.id.sflAll, "field 'sflAll'"), R.id.sflAll, "field 'sflAll'");
    // Casting happens at bind time, so a widget of the wrong type for this id fails immediately
    // instead of at first use.
    target.sflSelected = (StatefulLayout) finder.castView((View)finder.findRequiredView(source, R.id.sflSelected, "field 'sflSelected'"), R.id.sflSelected, "field 'sflSelected'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.tvSave, "method 'onClick'");
    // Only one tap per frame passes the debouncing listener, so a double tap on save calls onClick
    // once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * The save listener is not removed here and keeps its reference to the target until the view is
   * gone.
   */
  @Override public void unbind(T target) {
    target.ftlUser = null;
    target.ftlAllGroup = null;
    target.sflAll = null;
    target.sflSelected = null;
  }
}
