/*
 * Binds the ebook dialog's views by id: the tag layout goes into ftlResource, and taps on the save
 * and cancel views both go to the dialog's one onClick, which tells them apart by view id. unbind
 * clears only the tag layout reference.
 */
package com.renletix.aixuebentea.dialog.task;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;

public class SelectEbookDialog$$ViewBinder<T extends SelectEbookDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted description when the id is absent, so the layout must
    // hold ftlResource, tvSave and tvCancel.
    target.ftlResource = (FlowTagLayout) finder.castView((View) finder.findRequiredView(source, R.id.ftlResource, "field 'ftlResource'"), R.id.ftlResource, "field 'ftlResource'");
    View view;
    // The debouncing listener keeps a quick double tap from calling onClick twice. The view
    // variable is reused for tvCancel below.
    view = (View) finder.findRequiredView(source, R.id.tvSave, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ftlResource = null;
  }
}
