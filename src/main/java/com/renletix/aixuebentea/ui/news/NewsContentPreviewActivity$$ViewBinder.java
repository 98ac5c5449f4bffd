/*
 * Butter Knife binder for the preview screen: bind finds the required view with id content and
 * stores it in the activity's webView field, and unbind sets that field back to null.
 */
package com.renletix.aixuebentea.ui.news;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class NewsContentPreviewActivity$$ViewBinder<T extends NewsContentPreviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'webView'");
    target.webView = finder.castView(view, R.id.content, "field 'webView'");
  }

  @Override public void unbind(T target) {
    target.webView = null;
  }
}
