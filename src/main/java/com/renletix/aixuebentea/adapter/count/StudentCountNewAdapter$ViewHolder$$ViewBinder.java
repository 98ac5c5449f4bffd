/*
 * Looks up each of the four row views of a StudentCountNewAdapter holder by resource id inside the
 * given source, stores them in the holder's fields, and clears those fields again on unbind.
 */
package com.renletix.aixuebentea.adapter.count;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class StudentCountNewAdapter$ViewHolder$$ViewBinder<T extends StudentCountNewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the source, so the row layout must contain
    // all four ids; the quoted string only names the field in that error.
    view = finder.findRequiredView(source, R.id.ivOk, "field 'ivOk'");
    target.ivOk = finder.castView(view, R.id.ivOk, "field 'ivOk'");
    view = finder.findRequiredView(source, R.id.ivSelected, "field 'ivSelected'");
    target.ivSelected = finder.castView(view, R.id.ivSelected, "field 'ivSelected'");
    view = finder.findRequiredView(source, R.id.txtName, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.txtName, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.llItem, "field 'llItem'");
    target.llItem = finder.castView(view, R.id.llItem, "field 'llItem'");
  }

  @Override public void unbind(T target) {
    target.ivOk = null;
    target.ivSelected = null;
    target.txtName = null;
    target.llItem = null;
  }
}
