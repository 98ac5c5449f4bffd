/*
 * Looks up the webView and tvName views by resource id in the given source and casts them into the
 * fragment's fields. unbind sets both fields back to null, so the fragment no longer refers to
 * those views.
 */
package com.renletix.aixuebentea.ui.teachlesson.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class MindMapFragment$$ViewBinder<T extends com.renletix.aixuebentea.ui.teachlesson.fragment.MindMapFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
  }

  @Override
  public void unbind(T target) {
    target.webView = null;
    target.tvName = null;
  }
}
