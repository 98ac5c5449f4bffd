/*
 * Connects a WebViewFragment's webView and progressBar fields to the views found by id in the
 * given source, and clears them on unbind.
 */
package com.renletix.aixuebentea.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

/**
 * Binds the page's WebView and its progress bar. findRequiredView fails if the layout lacks either.
 */
public class WebViewFragment$$ViewBinder<T extends WebViewFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field in the error raised when the id is missing.
        view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
        target.webView = finder.castView(view, R.id.webView, "field 'webView'");
        view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    }

    @Override
    public void unbind(T target) {
        // Nulling lets the progress callback's null check stop updates once the view is torn down.
        target.webView = null;
        target.progressBar = null;
    }
}
