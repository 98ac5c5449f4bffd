/*
 * Connects the photo and user name fields of a read-user row holder to the child views with
 * matching ids, and clears both in unbind. The photo view must be a RadiusImageView for the cast
 * to succeed.
 */
package com.renletix.aixuebentea.adapter.forum;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class ForumPostReadUserAdapter$ViewHolder$$ViewBinder<T extends ForumPostReadUserAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'");
    target.imgPhoto = finder.castView(view, R.id.imgPhoto, "field 'imgPhoto'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
  }

  /**
   * Nulls both fields so the holder drops its references to the row views.
   */
  @Override public void unbind(T target) {
    target.imgPhoto = null;
    target.tvUserName = null;
  }
}
