/*
 * Connects the seven view fields of a forum comment row holder to the child views with matching
 * ids. bind looks up and casts each one from the source view, and unbind clears them all.
 */
package com.renletix.aixuebentea.adapter.forum;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class ForumPostCommentAdapter$ViewHolder$$ViewBinder<T extends ForumPostCommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is required. The comment row layout must contain all seven ids with matching field
   * types, including an ImageView for imgPhoto and a LinearLayout for llOwner, or binding fails
   * with the quoted field name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'");
    target.imgPhoto = finder.castView(view, R.id.imgPhoto, "field 'imgPhoto'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.llOwner, "field 'llOwner'");
    target.llOwner = finder.castView(view, R.id.llOwner, "field 'llOwner'");
    view = finder.findRequiredView(source, R.id.tvLevel, "field 'tvLevel'");
    target.tvLevel = finder.castView(view, R.id.tvLevel, "field 'tvLevel'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvDelete, "field 'tvDelete'");
    target.tvDelete = finder.castView(view, R.id.tvDelete, "field 'tvDelete'");
  }

  /**
   * Clears the same seven fields bind assigned, leaving the holder unusable until it is bound
   * again.
   */
  @Override public void unbind(T target) {
    target.imgPhoto = null;
    target.tvContent = null;
    target.tvName = null;
    target.llOwner = null;
    target.tvLevel = null;
    target.tvTime = null;
    target.tvDelete = null;
  }
}
