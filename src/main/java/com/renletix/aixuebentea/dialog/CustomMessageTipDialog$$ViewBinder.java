/*
 * Binds the reminder dialog's title and edit field into the target's fields. It also wires the
 * save and cancel views to the target's onClick through debouncing listeners. Save and cancel are
 * never stored as fields, so unbind clears only the two bound fields.
 */
package com.renletix.aixuebentea.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.edittext.ClearEditText;

public class CustomMessageTipDialog$$ViewBinder<T extends CustomMessageTipDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.clearEditText, "field 'clearEditText'");
    target.clearEditText = finder.castView(view, R.id.clearEditText, "field 'clearEditText'");
    // Only a click handler is requested for this id, so the view is looked up and given a listener
    // but not kept.
    view = finder.findRequiredView(source, R.id.tvSave, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.clearEditText = null;
  }
}
