/*
 * Binds TiKuQuestionActivity's WebView with id webView into its webView field, and unbind nulls
 * it; because findRequiredView is used, a layout without that id fails at bind time and names the
 * field.
 */
package com.renletix.aixuebentea.ui.paper.tiku;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class TiKuQuestionActivity$$ViewBinder<T extends TiKuQuestionActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
        target.webView = (WebView) finder.castView(view, R.id.webView, "field 'webView'");
    }

    @Override
    public void unbind(T target) {
        target.webView = null;
    }
}
