/*
 * Binds the notice-reader row holder. bind looks up the photo and name views by id in the row and
 * casts them into the holder's fields, and unbind sets both fields back to null.
 */
package com.renletix.aixuebentea.adapter.oa;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class OANoticeReadUserAdapter$ViewHolder$$ViewBinder<T extends OANoticeReadUserAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field when the row has no view with this id,
    // so the row layout must contain both imgPhoto and tvUserName.
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'");
    target.imgPhoto = finder.castView(view, R.id.imgPhoto, "field 'imgPhoto'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
  }

  @Override public void unbind(T target) {
    target.imgPhoto = null;
    target.tvUserName = null;
  }
}
