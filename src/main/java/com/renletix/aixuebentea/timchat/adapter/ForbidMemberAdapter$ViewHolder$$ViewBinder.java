/*
 * Binds the four views of a ForbidMemberAdapter.ViewHolder (imgPhoto, tvName, tvTime, tvAllow)
 * from a row by id, and unbind sets each back to null.
 */
package com.renletix.aixuebentea.timchat.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class ForbidMemberAdapter$ViewHolder$$ViewBinder<T extends ForbidMemberAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup uses findRequiredView, so a layout missing any of these ids fails at bind time,
    // with the quoted field name in the message. castView then casts the view to the field's type.
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'");
    target.imgPhoto = finder.castView(view, R.id.imgPhoto, "field 'imgPhoto'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvAllow, "field 'tvAllow'");
    target.tvAllow = finder.castView(view, R.id.tvAllow, "field 'tvAllow'");
  }

  @Override public void unbind(T target) {
    target.imgPhoto = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvAllow = null;
  }
}
