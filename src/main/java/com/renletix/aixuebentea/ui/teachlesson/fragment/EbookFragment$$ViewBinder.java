package com.renletix.aixuebentea.ui.teachlesson.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

/**
 * Binds the e-book item's web view. findRequiredView throws if an id is missing, and unbind nulls the fields.
 */
public class EbookFragment$$ViewBinder<T extends EbookFragment> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.webView = finder.castView(finder.findRequiredView(source, R.id.webView, "field 'webView'"), R.id.webView, "field 'webView'");
  }

  public void unbind(T target) {
    target.webView = null;
  }
}
