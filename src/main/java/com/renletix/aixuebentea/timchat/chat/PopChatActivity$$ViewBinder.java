/*
 * Attaches a debounced click listener to imgHide that forwards to PopChatActivity.onClick; no
 * fields are bound, so unbind has nothing to clear.
 */
package com.renletix.aixuebentea.timchat.chat;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class PopChatActivity$$ViewBinder<T extends PopChatActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    ((View) finder.findRequiredView(source, R.id.imgHide, "method 'onClick'"))
        .setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
