/*
 * Wires an OnlineFormSelectItemView to its inflated layout. bind looks up the required marker,
 * label and value text views by id and stores them in the target's fields, then routes clicks on
 * the value row to the target's onClick. unbind clears the three fields.
 */
package com.renletix.aixuebentea.ui.widget.oa;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class OnlineFormSelectItemView$$ViewBinder<T extends OnlineFormSelectItemView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvRequired, "field 'tvRequired'");
    target.tvRequired = finder.castView(view, R.id.tvRequired, "field 'tvRequired'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvValue, "field 'tvValue'");
    target.tvValue = finder.castView(view, R.id.tvValue, "field 'tvValue'");
    // The value row is looked up only to attach a listener, so no field holds it and unbind does
    // not touch it.
    view = finder.findRequiredView(source, R.id.llValue, "method 'onClick'");
    // Each tap reaches onClick with the tapped view, which onClick checks by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvRequired = null;
    target.tvName = null;
    target.tvValue = null;
  }
}
