/*
 * Binds the student list fragment's list view, refresh layout, stateful layout and search box by
 * id from a ButterKnife source into the target's fields, and unbind clears the same four fields.
 * No click listener is attached here.
 */
package com.renletix.aixuebentea.ui.schoolerror.fragment;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class ErrorQuestionStudentFragment$$ViewBinder<T extends ErrorQuestionStudentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup is required, so a layout missing any of these ids fails at bind time.
    target.listview = finder.castView(finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    target.mLlStateful = finder.castView(finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");
    target.etSearch = finder.castView(finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'"), R.id.etSearch, "field 'etSearch'");
  }

  @Override public void unbind(T target) {
    target.listview = null;
    target.refreshLayout = null;
    target.mLlStateful = null;
    target.etSearch = null;
  }
}
