/*
 * Binds the activity's seven view fields from its layout and sends clicks on the back button and
 * the two rotate buttons to the activity's single onClick. bind looks up each id with
 * findRequiredView and casts the result to the field's type, and unbind sets each of those fields
 * back to null.
 */
package com.renletix.aixuebentea.timchat.image;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class BigImageViewActivity$$ViewBinder<T extends BigImageViewActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so after each findRequiredView it also receives the
    // click listener for the ids that have one.
    View view;
    view = finder.findRequiredView(source, R.id.rlContent, "field 'rlContent'");
    target.rlContent = (RelativeLayout) finder.castView(view, R.id.rlContent, "field 'rlContent'");
    view = finder.findRequiredView(source, R.id.ad_view, "field 'mAdView'");
    target.mAdView = (ViewPager) finder.castView(view, R.id.ad_view, "field 'mAdView'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = (ImageView) finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // DebouncingOnClickListener filters rapid repeat clicks and then forwards them to
    // target.onClick, which switches on the view id to pick back, rotate left or rotate right.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.imgLeft, "field 'imgLeft' and method 'onClick'");
    target.imgLeft = (ImageView) finder.castView(view, R.id.imgLeft, "field 'imgLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.imgRight, "field 'imgRight' and method 'onClick'");
    target.imgRight = (ImageView) finder.castView(view, R.id.imgRight, "field 'imgRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The view-original button gets no listener here, because the activity sets its click handler
    // itself for each page.
    view = finder.findRequiredView(source, R.id.view_original_btn, "field 'mViewOriginalBtn'");
    target.mViewOriginalBtn = (TextView) finder.castView(view, R.id.view_original_btn, "field 'mViewOriginalBtn'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared. The listeners attached in bind stay on the views.
    target.rlContent = null;
    target.mAdView = null;
    target.iv_back = null;
    target.tv_title = null;
    target.imgLeft = null;
    target.imgRight = null;
    target.mViewOriginalBtn = null;
  }
}
