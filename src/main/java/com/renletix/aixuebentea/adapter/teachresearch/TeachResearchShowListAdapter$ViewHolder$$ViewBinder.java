/*
 * Binds the eight views of a read-only list row to TeachResearchShowListAdapter.ViewHolder, and
 * clears them again. bind finds each id in the source with findRequiredView, which fails on a
 * missing id, and casts the view to the field's type. unbind sets the same eight fields to null.
 * The ids must match both the holder's @Bind fields and the row layout.
 */
package com.renletix.aixuebentea.adapter.teachresearch;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class TeachResearchShowListAdapter$ViewHolder$$ViewBinder<T extends TeachResearchShowListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each pair of lines looks up one view and stores it cast to its field's type, for example
    // llDetail as a LinearLayout.
    View view;
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'");
    target.imgPhoto = finder.castView(view, R.id.imgPhoto, "field 'imgPhoto'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tvSubject, "field 'tvSubject'");
    target.tvSubject = finder.castView(view, R.id.tvSubject, "field 'tvSubject'");
    view = finder.findRequiredView(source, R.id.llDetail, "field 'llDetail'");
    target.llDetail = finder.castView(view, R.id.llDetail, "field 'llDetail'");
    view = finder.findRequiredView(source, R.id.llFeedback, "field 'llFeedback'");
    target.llFeedback = finder.castView(view, R.id.llFeedback, "field 'llFeedback'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
  }

  /**
   * After unbind the holder refers to no views, and it must be bound again before its fields are
   * read.
   */
  @Override
  public void unbind(T target) {
    target.imgPhoto = null;
    target.tvUserName = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvSubject = null;
    target.llDetail = null;
    target.llFeedback = null;
    target.tvTime = null;
  }
}
