/*
 * Shows the lesson item's e-book in a WebView, loading a preview page from the resource server.
 * initView returns early when no e-book id is set; otherwise it enables JavaScript and DOM
 * storage, fits the page to the view width, keeps link navigation inside the WebView and loads the
 * preview URL.
 */
package com.renletix.aixuebentea.ui.teachlesson.fragment;

import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.utils.CommonUtils;

/**
 * 电子书：在 WebView 中预览学程项的电子书
 */
public class EbookFragment extends BaseItemFragment {
    @Bind(R.id.webView)
    WebView webView;

    @Override
    public void initView() {
        super.initView();
        // 没有选电子书的项不加载
        if (lessonItem.getEbookId() == 0) {
            return;
        }
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Wide viewport with overview mode scales the page to fit the view's width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading here and returning true keeps followed links in this WebView instead of
                // handing them to another app.
                view.loadUrl(url);
                return true;
            }
        });
        // For example, e-book id 42 loads <root>/tea/ebook/preview/42?pageCount=1.
        webView.loadUrl(AppHttpClient.getResourceRootUrl() + "/tea/ebook/preview/" + lessonItem.getEbookId() + "?pageCount=1");
        if (!lessonItem.isFinish()) {
            startFinish();
        }
        CommonUtils.dealJavascriptLeak(webView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
