/*
 * initView runs after ButterKnife has bound webView and progressBar; it reads the URL and
 * fit-width flag from the arguments, configures the WebView and loads the page. Every link is
 * loaded in the same view, whatever its scheme. Before loading, the stored login cookie is set for
 * the resource root when the URL's host matches it. onDestroyView detaches and destroys the
 * WebView before the base class unbinds the fields.
 */
package com.renletix.aixuebentea.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.ui.base.BaseFragment;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;

/**
 * 显示一个网页的页面片段。参数 BUNDLE 为网址，BUNDLE_FLAG 为是否把宽页面缩放到屏幕宽度；
 * 资源根目录下的页面带上登录的 Cookie。
 */
public class WebViewFragment extends BaseFragment {
    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // The URL arrives as a Serializable under BUNDLE; with no arguments, no page is loaded.
        String url = arguments == null ? null : (String) arguments.getSerializable(ConstantsUtil.BUNDLE);
        // fitScreen is false when the arguments or the flag are missing.
        boolean fitScreen = arguments != null && arguments.getBoolean(ConstantsUtil.BUNDLE_FLAG, false);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setUseWideViewPort(fitScreen);
        settings.setLoadWithOverviewMode(fitScreen);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressBar == null) {
                    return;
                }
                progressBar.setProgress(newProgress);
                // progressBar is nulled by unbind, hence the check above.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        // 页面内的链接在本页打开
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String target) {
                // Unlike WebViewActivity, non-http schemes are also loaded here instead of being
                // handed to another app.
                view.loadUrl(target);
                return true;
            }
        });
        CommonUtils.dealJavascriptLeak(webView);
        if (url != null) {
            Uri root = Uri.parse(AppHttpClient.getResourceRootUrl());
            // The host comparison ignores case; a root without a host sets no cookie.
            if (root.getHost() != null && root.getHost().equalsIgnoreCase(Uri.parse(url).getHost())) {
                CookieManager.getInstance().setCookie(AppHttpClient.getResourceRootUrl(), PreferenceUtil.getCookie());
            }
            webView.loadUrl(url);
        }
    }

    @Override
    public void onDestroyView() {
        // Destroyed before the super call, because the base onDestroyView unbinds and nulls
        // webView afterwards.
        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.destroy();
        }
        super.onDestroyView();
    }
}
