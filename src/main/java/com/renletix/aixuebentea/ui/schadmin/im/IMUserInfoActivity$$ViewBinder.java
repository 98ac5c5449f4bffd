/*
 * Connects the views of IMUserInfoActivity's layout to its fields through ButterKnife, and sends
 * clicks on the photo row and the clear-photo text to the activity's onClick. bind looks up each
 * id in source, casts the view to the field's type and stores it on the target. unbind sets the
 * same seven fields back to null so the activity stops holding its views.
 */
package com.renletix.aixuebentea.ui.schadmin.im;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class IMUserInfoActivity$$ViewBinder<T extends IMUserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.stvTimCode, "field 'stvTimCode'");
    target.stvTimCode = finder.castView(view, R.id.stvTimCode, "field 'stvTimCode'");
    view = finder.findRequiredView(source, R.id.stvCode, "field 'stvCode'");
    target.stvCode = finder.castView(view, R.id.stvCode, "field 'stvCode'");
    view = finder.findRequiredView(source, R.id.stvNick, "field 'stvNick'");
    target.stvNick = finder.castView(view, R.id.stvNick, "field 'stvNick'");
    view = finder.findRequiredView(source, R.id.stvType, "field 'stvType'");
    target.stvType = finder.castView(view, R.id.stvType, "field 'stvType'");
    view = finder.findRequiredView(source, R.id.stvAllowType, "field 'stvAllowType'");
    target.stvAllowType = finder.castView(view, R.id.stvAllowType, "field 'stvAllowType'");
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'");
    target.imgPhoto = finder.castView(view, R.id.imgPhoto, "field 'imgPhoto'");
    // llPhoto is both a field and a click target, so one lookup serves the cast and the listener;
    // the description names both, so a missing view reports which binding failed.
    view = finder.findRequiredView(source, R.id.llPhoto, "field 'llPhoto' and method 'onClick'");
    target.llPhoto = finder.castView(view, R.id.llPhoto, "field 'llPhoto'");
    // The debouncing listener ignores a second click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // tvClearPhoto has no field and only gets a listener. Both listeners forward to the same
    // onClick, which tells the two views apart by id.
    view = finder.findRequiredView(source, R.id.tvClearPhoto, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.stvTimCode = null;
    target.stvCode = null;
    target.stvNick = null;
    target.stvType = null;
    target.stvAllowType = null;
    target.imgPhoto = null;
    target.llPhoto = null;
  }
}
