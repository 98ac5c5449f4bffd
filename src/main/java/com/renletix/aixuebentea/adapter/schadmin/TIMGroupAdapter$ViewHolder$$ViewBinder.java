/*
 * Copies the group row's name, more-button and group-code views into TIMGroupAdapter.ViewHolder on
 * bind, and nulls them on unbind.
 */
package com.renletix.aixuebentea.adapter.schadmin;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class TIMGroupAdapter$ViewHolder$$ViewBinder<T extends TIMGroupAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the field description if the id is absent, and castView checks
    // the view against the field's type.
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.ivMore, "field 'ivMore'");
    target.ivMore = finder.castView(view, R.id.ivMore, "field 'ivMore'");
    view = finder.findRequiredView(source, R.id.tvGroupCode, "field 'tvGroupCode'");
    target.tvGroupCode = finder.castView(view, R.id.tvGroupCode, "field 'tvGroupCode'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the holder's references to the row views.
    target.tvName = null;
    target.ivMore = null;
    target.tvGroupCode = null;
  }
}
