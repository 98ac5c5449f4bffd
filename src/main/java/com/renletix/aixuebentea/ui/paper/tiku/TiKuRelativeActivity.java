/*
 * Shows the questions related to one question in a WebView loaded from
 * /tapi/tiku/relativequestion, with only the question id in the query. Setup follows the same
 * order as the detail page: read the extras, set up the WebView, install the saved cookie, load
 * the page, then keep same host and scheme links inside while other links go to ACTION_VIEW. The
 * page calls back through the "android" bridge to show toasts or to open the detail page for a
 * chosen question. The phase and subject read here are only passed on to that detail page.
 */
package com.renletix.aixuebentea.ui.paper.tiku;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.Subject;
import com.renletix.aixuebentea.model.tiku.Pharse;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.PreferenceManager;

public class TiKuRelativeActivity extends BaseTitleBarActivity {
    /**
     * This field is static and shared by every instance; each initView rebuilds it.
     */
    private static String url;
    @Bind(R.id.webView)
    WebView webView;

    private Pharse pharse;
    private Subject subject;
    private String questionId;

    /**
     * This page's URL does not use the phase and subject. They are kept for startQuestionDetail,
     * which passes them on, and the detail page needs them non-null.
     */
    public static void actionStart(Context context, Pharse pharse, Subject subject, String questionId) {
        Intent intent = new Intent(context, TiKuRelativeActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, subject);
        intent.putExtra(ConstantsUtil.BUNDLE_PHARSE, pharse);
        intent.putExtra(ConstantsUtil.BUNDLE_QUESTION_ID, questionId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tiku_relative;
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.relative_paper);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        pharse = (Pharse) intent.getSerializableExtra(ConstantsUtil.BUNDLE_PHARSE);
        subject = (Subject) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        questionId = intent.getStringExtra(ConstantsUtil.BUNDLE_QUESTION_ID);
        url = AppHttpClient.getResourceRootUrl() + "/tapi/tiku/relativequestion";
        // With question id q1 the URL is the root followed by
        // /tapi/tiku/relativequestion?questionId=q1. A missing extra appends the text null.
        url += "?questionId=" + questionId;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        //设置支持javascript打开新窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true); //设置可以访问文件
        settings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 不加载缓存内容
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);

        webView.setWebChromeClient(new WebChromeClient());
        webView.addJavascriptInterface(new WebHost(), "android");
        // Set before loadUrl so the first request carries the saved cookie.
        setCookie(AppHttpClient.getResourceRootUrl(), String.valueOf(PreferenceManager.get("Cookie", "")));
        webView.loadUrl(url);
        // Returning true means each link is either reloaded in this WebView or handed to another
        // app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isResourceUrl(url)) {
                    view.loadUrl(url);
                } else {
                    try {
                        // If no app handles the link, the exception is logged and the tap does
                        // nothing.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
        });
    }

    /**
     * Compares host and scheme only, ignoring case, port and path; a null target or a root without
     * a host or scheme gives false.
     */
    private boolean isResourceUrl(String target) {
        if (target == null) return false;
        Uri root = Uri.parse(AppHttpClient.getResourceRootUrl());
        Uri uri = Uri.parse(target);
        return root.getHost() != null && root.getHost().equalsIgnoreCase(uri.getHost())
                && root.getScheme() != null && root.getScheme().equalsIgnoreCase(uri.getScheme());
    }

    /**
     * Before Lollipop, CookieSyncManager has to exist before CookieManager is used.
     */
    public void setCookie(String url, String value) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(this);
        }
        CookieManager cookieManager = CookieManager.getInstance();
        // 设置cookie
        cookieManager.setCookie(url, value);
    }

    public class WebHost {

        @JavascriptInterface
        public void alert(String content) {
            CommonUtils.showToast(content);
        }

        @JavascriptInterface
        public void startQuestionDetail(String questionId) {
            TiKuQuestionDetailActivity.actionStart(TiKuRelativeActivity.this, pharse, subject, questionId);
        }
    }
}
