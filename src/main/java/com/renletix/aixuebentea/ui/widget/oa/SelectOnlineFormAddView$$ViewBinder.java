/*
 * Extends the shared add-view binder. bind first runs the parent binder, then stores the sub-item
 * list view and routes clicks on the required toggle row to the target's onClick. unbind runs the
 * parent's unbind and then clears the list field.
 */
package com.renletix.aixuebentea.ui.widget.oa;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class SelectOnlineFormAddView$$ViewBinder<T extends SelectOnlineFormAddView> extends OnlineFormItemAddView$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    // The toggle row only gets a listener and is not kept in a field.
    view = finder.findRequiredView(source, R.id.llShowOther, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.listView = null;
  }
}
