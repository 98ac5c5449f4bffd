/*
 * Binds the required R.id.webView view to TiKuRelativeActivity's webView field, failing with a
 * message that names the field if the layout lacks that id, and clears the field again in unbind.
 */
package com.renletix.aixuebentea.ui.paper.tiku;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class TiKuRelativeActivity$$ViewBinder<T extends TiKuRelativeActivity>  implements ButterKnife.ViewBinder<T> {


  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
  }

  @Override
  public void unbind(T target) {
    target.webView = null;
  }
}
