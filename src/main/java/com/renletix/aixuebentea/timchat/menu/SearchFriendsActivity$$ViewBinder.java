/*
 * Binds the search screen's views into a SearchFriendsActivity. bind looks up each required view
 * by id in the source, casts it and stores it in the matching field of the target. It also gives
 * the back button a debounced click listener that forwards to target.onClick. unbind nulls the
 * four view fields, but leaves the back button's listener in place.
 */
package com.renletix.aixuebentea.timchat.menu;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class SearchFriendsActivity$$ViewBinder<T extends com.renletix.aixuebentea.timchat.menu.SearchFriendsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and its error names the field through the
    // description string.
    view = finder.findRequiredView(source, R.id.re_search, "field 're_search'");
    target.re_search = (RelativeLayout) finder.castView(view, R.id.re_search, "field 're_search'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tv_search'");
    target.tv_search = (TextView) finder.castView(view, R.id.tv_search, "field 'tv_search'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = (EditText) finder.castView(view, R.id.et_search, "field 'et_search'");
    view = finder.findRequiredView(source, R.id.tvCode, "field 'tvCode'");
    target.tvCode = (TextView) finder.castView(view, R.id.tvCode, "field 'tvCode'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.re_search = null;
    target.tv_search = null;
    target.et_search = null;
    target.tvCode = null;
  }
}
