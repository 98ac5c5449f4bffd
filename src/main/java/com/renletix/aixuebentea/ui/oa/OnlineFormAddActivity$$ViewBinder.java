/*
 * Connects the online-form editing screen's views to an OnlineFormAddActivity. bind looks up each
 * view by id in the source and stores the name, start time, end time, description and class-tag
 * views in the target's fields. It routes clicks on the two time rows and the save button to the
 * target's single onClick, which tells them apart by view id. unbind clears the stored fields
 * again.
 */
package com.renletix.aixuebentea.ui.oa;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class OnlineFormAddActivity$$ViewBinder<T extends OnlineFormAddActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target,
      Object source) {
    // One reused local holds each looked-up view in turn. A view missing from the layout makes
    // findRequiredView fail with the quoted description.
    View view;
    view = finder.findRequiredView(source, R.id.stvName, "field 'stvName'");
    target.stvName = finder.castView(view, R.id.stvName, "field 'stvName'");
    view = finder.findRequiredView(source, R.id.stvStartTime, "field 'stvStartTime' and method 'onClick'");
    target.stvStartTime = finder.castView(view, R.id.stvStartTime, "field 'stvStartTime'");
    // The debouncing listener ignores a click that follows the previous one too quickly, so a fast
    // double tap opens one dialog or sends one save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stvEndTime, "field 'stvEndTime' and method 'onClick'");
    target.stvEndTime = finder.castView(view, R.id.stvEndTime, "field 'stvEndTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mletDescription, "field 'mletDescription'");
    target.mletDescription = finder.castView(view, R.id.mletDescription, "field 'mletDescription'");
    view = finder.findRequiredView(source, R.id.ftlClass, "field 'ftlClass'");
    target.ftlClass = finder.castView(view, R.id.ftlClass, "field 'ftlClass'");
    // The save button is wired only for clicks and has no field, so unbind has nothing of it to
    // clear.
    view = finder.findRequiredView(source, R.id.llSave, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.stvName = null;
    target.stvStartTime = null;
    target.stvEndTime = null;
    target.mletDescription = null;
    target.ftlClass = null;
  }
}
