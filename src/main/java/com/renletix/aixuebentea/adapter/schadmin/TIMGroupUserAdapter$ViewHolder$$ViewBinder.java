/*
 * Binds the six row views of a group-member item into a TIMGroupUserAdapter.ViewHolder and clears
 * them again on unbind. Each field takes two steps. findRequiredView looks the id up in the source
 * and fails with the quoted field description if it is absent. castView then converts the found
 * view to the field's declared type and fails if the layout's view has another type.
 */
package com.renletix.aixuebentea.adapter.schadmin;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class TIMGroupUserAdapter$ViewHolder$$ViewBinder<T extends TIMGroupUserAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgChoose, "field 'imgChoose'");
    target.imgChoose = finder.castView(view, R.id.imgChoose, "field 'imgChoose'");
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'");
    target.imgPhoto = finder.castView(view, R.id.imgPhoto, "field 'imgPhoto'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvSubjectName, "field 'tvSubjectName'");
    target.tvSubjectName = finder.castView(view, R.id.tvSubjectName, "field 'tvSubjectName'");
    view = finder.findRequiredView(source, R.id.tvTypeName, "field 'tvTypeName'");
    target.tvTypeName = finder.castView(view, R.id.tvTypeName, "field 'tvTypeName'");
    view = finder.findRequiredView(source, R.id.tvAllowType, "field 'tvAllowType'");
    target.tvAllowType = finder.castView(view, R.id.tvAllowType, "field 'tvAllowType'");
  }

  /**
   * Drops every view reference so the holder no longer keeps the row's views.
   */
  @Override public void unbind(T target) {
    target.imgChoose = null;
    target.imgPhoto = null;
    target.tvName = null;
    target.tvSubjectName = null;
    target.tvTypeName = null;
    target.tvAllowType = null;
  }
}
