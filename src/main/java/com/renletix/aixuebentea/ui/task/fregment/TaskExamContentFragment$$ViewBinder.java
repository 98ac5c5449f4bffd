/*
 * Binds the content WebView of the exam content fragment and clears it on unbind. bind fails
 * through the finder if the layout has no view with that id.
 */
package com.renletix.aixuebentea.ui.task.fregment;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class TaskExamContentFragment$$ViewBinder<T extends TaskExamContentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.content = finder.castView(finder.findRequiredView(source, R.id.content, "field 'content'"), R.id.content, "field 'content'");
  }

  @Override
  public void unbind(T target) {
    target.content = null;
  }
}
