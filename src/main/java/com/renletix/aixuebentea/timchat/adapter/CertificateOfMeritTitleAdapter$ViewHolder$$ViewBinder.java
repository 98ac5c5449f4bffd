/*
 * Binds the two views of a CertificateOfMeritTitleAdapter.ViewHolder by id: bind fills ivDel and
 * etTitle from the inflated row, and unbind sets both back to null.
 */
package com.renletix.aixuebentea.timchat.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class CertificateOfMeritTitleAdapter$ViewHolder$$ViewBinder<T extends CertificateOfMeritTitleAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout lacks this id, and the quoted field name is used in
    // that error.
    view = finder.findRequiredView(source, R.id.ivDel, "field 'ivDel'");
    target.ivDel = finder.castView(view, R.id.ivDel, "field 'ivDel'");
    view = finder.findRequiredView(source, R.id.etTitle, "field 'etTitle'");
    target.etTitle = finder.castView(view, R.id.etTitle, "field 'etTitle'");
  }

  @Override public void unbind(T target) {
    target.ivDel = null;
    target.etTitle = null;
  }
}
