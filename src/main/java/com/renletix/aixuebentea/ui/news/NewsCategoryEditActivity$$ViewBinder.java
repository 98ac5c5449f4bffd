/*
 * Binds the name, order and parent-category fields of the category editor. The stvCategory view
 * and the llSave view both send their clicks to target.onClick, wrapped in
 * DebouncingOnClickListener so that rapid repeat clicks are dropped. llSave must be present in the
 * layout but is never stored in a field. unbind clears only the three stored fields and leaves the
 * click listeners on the views.
 */
package com.renletix.aixuebentea.ui.news;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class NewsCategoryEditActivity$$ViewBinder<T extends NewsCategoryEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.stvName = (SuperTextView) finder.castView((View) finder.findRequiredView(source, R.id.stvName, "field 'stvName'"), R.id.stvName, "field 'stvName'");
    target.stvOrder = (SuperTextView) finder.castView((View) finder.findRequiredView(source, R.id.stvOrder, "field 'stvOrder'"), R.id.stvOrder, "field 'stvOrder'");
    // One local variable is reused for both clickable views, because each needs its View after the
    // lookup in order to attach a listener.
    View view;
    view = (View) finder.findRequiredView(source, R.id.stvCategory, "field 'stvCategory' and method 'onClick'");
    target.stvCategory = (SuperTextView) finder.castView(view, R.id.stvCategory, "field 'stvCategory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llSave is looked up only to attach the save click, so nothing is assigned to the target.
    view = (View) finder.findRequiredView(source, R.id.llSave, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.stvName = null;
    target.stvOrder = null;
    target.stvCategory = null;
  }
}
