/*
 * Attaches the seven widgets of a dorm-mark row to a DormMarkListAdapter.ViewHolder and later
 * detaches them. bind finds each id in the source and casts the view onto the holder field of the
 * same name. unbind nulls each of those fields.
 */
package com.renletix.aixuebentea.adapter.dorm;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class DormMarkListAdapter$ViewHolder$$ViewBinder<T extends DormMarkListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with a message naming the field, so the layout must
    // contain all seven ids.
    view = finder.findRequiredView(source, R.id.tvDormName, "field 'tvDormName'");
    target.tvDormName = finder.castView(view, R.id.tvDormName, "field 'tvDormName'");
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tvScore, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tvScore, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.tvItemName, "field 'tvItemName'");
    target.tvItemName = finder.castView(view, R.id.tvItemName, "field 'tvItemName'");
    view = finder.findRequiredView(source, R.id.tvRemark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.tvRemark, "field 'tvRemark'");
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tvDel, "field 'tvDel'");
    target.tvDel = finder.castView(view, R.id.tvDel, "field 'tvDel'");
  }

  @Override
  public void unbind(T target) {
    // After this the holder no longer refers to any of the row's views.
    target.tvDormName = null;
    target.tvNumber = null;
    target.tvScore = null;
    target.tvItemName = null;
    target.tvRemark = null;
    target.tvDate = null;
    target.tvDel = null;
  }
}
