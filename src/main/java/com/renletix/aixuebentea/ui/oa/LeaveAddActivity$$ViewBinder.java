/*
 * Wires the leave form's views into a LeaveAddActivity. Three picker rows and the description
 * field are stored in fields. Each of the three rows, and the save area, gets a click listener
 * that forwards to the activity's single onClick, which switches on the view id.
 */
package com.renletix.aixuebentea.ui.oa;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class LeaveAddActivity$$ViewBinder<T extends LeaveAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup, because each clickable view needs both a
    // field cast and a listener.
    View view;
    view = (View) finder.findRequiredView(source, R.id.stvType, "field 'stvType' and method 'onClick'");
    target.stvType = (SuperTextView) finder.castView(view, R.id.stvType, "field 'stvType'");
    // DebouncingOnClickListener turns rapid repeated taps into a single call, which keeps a double
    // tap from opening two dialogs at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.stvStartTime, "field 'stvStartTime' and method 'onClick'");
    target.stvStartTime = (SuperTextView) finder.castView(view, R.id.stvStartTime, "field 'stvStartTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.stvEndTime, "field 'stvEndTime' and method 'onClick'");
    target.stvEndTime = (SuperTextView) finder.castView(view, R.id.stvEndTime, "field 'stvEndTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mletDescription = (MultiLineEditText) finder.castView((View) finder.findRequiredView(source, R.id.mletDescription, "field 'mletDescription'"), R.id.mletDescription, "field 'mletDescription'");
    // The save area gets only a listener. No field holds it, which is why unbind has nothing to
    // clear for it.
    view = (View) finder.findRequiredView(source, R.id.llSave, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the four stored fields are nulled. The click listeners stay attached to their views.
    target.stvType = null;
    target.stvStartTime = null;
    target.stvEndTime = null;
    target.mletDescription = null;
  }
}
