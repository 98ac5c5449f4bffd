/*
 * ButterKnife binding for CommonFuncItemListAdapter.ViewHolder. bind looks up the imgIcon and
 * tvName views in the source view and assigns them to the holder's fields, and unbind sets those
 * fields back to null.
 */
package com.renletix.aixuebentea.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class CommonFuncItemListAdapter$ViewHolder$$ViewBinder<T extends CommonFuncItemListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Both views are required, so a row layout missing either id fails at bind time rather than
   * later.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgIcon, "field 'imgIcon'");
    target.imgIcon = finder.castView(view, R.id.imgIcon, "field 'imgIcon'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
  }

  @Override public void unbind(T target) {
    target.imgIcon = null;
    target.tvName = null;
  }
}
