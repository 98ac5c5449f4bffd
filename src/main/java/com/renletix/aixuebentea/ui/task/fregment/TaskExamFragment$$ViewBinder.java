/*
 * Binds the name label, the correct-rate label and the answer list of the exam answer fragment to
 * views in its layout. unbind nulls those fields, so the fragment keeps no stale views.
 */
package com.renletix.aixuebentea.ui.task.fregment;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class TaskExamFragment$$ViewBinder<T extends TaskExamFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.tvName = finder.castView(finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
    target.tvRightInfo = finder.castView(finder.findRequiredView(source, R.id.tvRightInfo, "field 'tvRightInfo'"), R.id.tvRightInfo, "field 'tvRightInfo'");
    target.listView = finder.castView(finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.tvRightInfo = null;
    target.listView = null;
  }
}
