/*
 * Runs the parent add-view binder, then routes clicks on the required toggle row to the target's
 * onClick. The class stores no views of its own, so unbind only hands off to the parent.
 */
package com.renletix.aixuebentea.ui.widget.oa;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class TextOnlineFormAddView$$ViewBinder<T extends TextOnlineFormAddView> extends OnlineFormItemAddView$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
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
  }
}
