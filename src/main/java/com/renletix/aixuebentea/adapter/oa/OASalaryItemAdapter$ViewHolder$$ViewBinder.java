/*
 * Binds the salary line holder. bind looks up tvName and tvPay by id in the row and casts them
 * into the holder's fields, failing if either view is missing, and unbind clears both fields.
 */
package com.renletix.aixuebentea.adapter.oa;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.renletix.aixuebentea.R;

public class OASalaryItemAdapter$ViewHolder$$ViewBinder<T extends OASalaryItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvPay, "field 'tvPay'");
    target.tvPay = finder.castView(view, R.id.tvPay, "field 'tvPay'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvPay = null;
  }
}
