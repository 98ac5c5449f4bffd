/*
 * Connects an OnlineFormTextItemView to its layout by finding the required marker, label and edit
 * box by id and assigning them to the target's fields. No click handler is attached. unbind sets
 * the same three fields back to null.
 */
package com.renletix.aixuebentea.ui.widget.oa;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class OnlineFormTextItemView$$ViewBinder<T extends OnlineFormTextItemView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvRequired, "field 'tvRequired'");
    target.tvRequired = finder.castView(view, R.id.tvRequired, "field 'tvRequired'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    // Each lookup is required, so a layout without one of these ids makes bind fail, naming the
    // field in the message.
    view = finder.findRequiredView(source, R.id.etValue, "field 'etValue'");
    target.etValue = finder.castView(view, R.id.etValue, "field 'etValue'");
  }

  @Override
  public void unbind(T target) {
    target.tvRequired = null;
    target.tvName = null;
    target.etValue = null;
  }
}
