/*
 * Connects CertificateOfMeritDetailActivity to its layout: bind fills the llCer field and routes
 * clicks on tvUser and tvSave through debounced listeners to the activity's onClick. unbind clears
 * llCer, the only field that bind sets.
 */
package com.renletix.aixuebentea.timchat.chat;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class CertificateOfMeritDetailActivity$$ViewBinder<T extends CertificateOfMeritDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.llCer = finder.castView((View) finder.findRequiredView(source, R.id.llCer, "field 'llCer'"), R.id.llCer, "field 'llCer'");
    View view;
    // tvUser and tvSave are only wired for clicks; the activity keeps no field for either.
    view = finder.findRequiredView(source, R.id.tvUser, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSave, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.llCer = null;
  }
}
