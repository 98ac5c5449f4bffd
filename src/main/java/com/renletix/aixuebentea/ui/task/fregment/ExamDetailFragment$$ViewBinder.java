/*
 * Connects the exam detail fragment's content and llExamItem fields to views in its inflated
 * layout, then clears them again. bind looks up each id through the finder, which fails when a
 * required view is missing.
 */
package com.renletix.aixuebentea.ui.task.fregment;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class ExamDetailFragment$$ViewBinder<T extends ExamDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.content = finder.castView(finder.findRequiredView(source, R.id.content, "field 'content'"), R.id.content, "field 'content'");
    target.llExamItem = finder.castView(finder.findRequiredView(source, R.id.llExamItem, "field 'llExamItem'"), R.id.llExamItem, "field 'llExamItem'");
  }

  @Override
  public void unbind(T target) {
    target.content = null;
    target.llExamItem = null;
  }
}
