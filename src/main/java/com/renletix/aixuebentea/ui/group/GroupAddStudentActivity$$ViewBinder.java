/*
 * Connects the add-student screen's layout to its activity: bind looks up each view by id, stores
 * the six widgets the activity reads into its fields, and gives the group selector, search icon
 * and save button click listeners that all call the activity's single onClick. unbind clears those
 * fields again.
 */
package com.renletix.aixuebentea.ui.group;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class GroupAddStudentActivity$$ViewBinder<T extends GroupAddStudentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent from the layout, so
    // every id here must exist. stvGroup is both stored and made clickable.
    view = finder.findRequiredView(source, R.id.stvGroup, "field 'stvGroup' and method 'onClick'");
    target.stvGroup = finder.castView(view, R.id.stvGroup, "field 'stvGroup'");
    // DebouncingOnClickListener drops rapid repeat taps before forwarding, so onClick must tell
    // views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.etKey, "field 'etKey'");
    target.etKey = finder.castView(view, R.id.etKey, "field 'etKey'");
    view = finder.findRequiredView(source, R.id.ftlAllUser, "field 'ftlAllUser'");
    target.ftlAllUser = finder.castView(view, R.id.ftlAllUser, "field 'ftlAllUser'");
    view = finder.findRequiredView(source, R.id.ftlUser, "field 'ftlUser'");
    target.ftlUser = finder.castView(view, R.id.ftlUser, "field 'ftlUser'");
    view = finder.findRequiredView(source, R.id.sflAll, "field 'sflAll'");
    target.sflAll = finder.castView(view, R.id.sflAll, "field 'sflAll'");
    view = finder.findRequiredView(source, R.id.sflSelected, "field 'sflSelected'");
    target.sflSelected = finder.castView(view, R.id.sflSelected, "field 'sflSelected'");
    // The search icon and save button get only click listeners and are never stored in fields.
    view = finder.findRequiredView(source, R.id.imgSearch, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSave, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.stvGroup = null;
    target.etKey = null;
    target.ftlAllUser = null;
    target.ftlUser = null;
    target.sflAll = null;
    target.sflSelected = null;
  }
}
