/*
 * Shows one question-bank question in a WebView loaded from the resource server, using the phase,
 * subject and question id that actionStart passes in. initView reads the extras, builds the URL,
 * sets up the WebView, installs the saved cookie for the resource root and then loads the page.
 * Links with the same host and scheme stay in the WebView, and any other link goes to an
 * ACTION_VIEW intent. The page calls back through the "android" bridge to update the selected
 * count in the title bar and to show toasts. The title bar action opens the cart with the same
 * phase and subject.
 */
package com.renletix.aixuebentea.ui.paper.tiku;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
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
import com.xuexiang.xui.widget.actionbar.TitleBar;

public class TiKuQuestionDetailActivity extends BaseTitleBarActivity {
    /**
     * This field is static, so every instance of this activity shares it; each initView overwrites
     * it with the URL for the question that instance was started with.
     */
    private static String url;
    @Bind(R.id.webView)
    WebView webView;

    private Pharse pharse;
    private Subject subject;
    private String questionId;

    /**
     * initView reads these extras back under the same keys. pharse and subject must be non-null
     * because initView calls pharse.getId() and subject.getId().
     */
    public static void actionStart(Context context, Pharse pharse, Subject subject, String questionId) {
        Intent intent = new Intent(context, TiKuQuestionDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, subject);
        intent.putExtra(ConstantsUtil.BUNDLE_PHARSE, pharse);
        intent.putExtra(ConstantsUtil.BUNDLE_QUESTION_ID, questionId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tiku_question_detail;
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.question_detail);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();

        // The subtitle starts at zero selected; WebHost.setCart replaces it once the page reports
        // its cart count.
        mTitleBar.setTitle(getString(R.string.question_list), "0道已选", 1);

        // This drops any actions the base title bar added, so the cart entry is the only action
        // left.
        mTitleBar.removeAllActions();
        mTitleBar.addAction(new TitleBar.TextAction(getString(R.string.question_cart)) {
            @Override
            public void performAction(View view) {
                // Passes the phase and subject read from the intent, so the cart opens on the same
                // selection as this page.
                TiKuCartActivity.actionStart(TiKuQuestionDetailActivity.this, pharse, subject);
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // getSerializableExtra returns null when the key is missing, and the URL building below
        // then throws on pharse.getId().
        pharse = (Pharse) intent.getSerializableExtra(ConstantsUtil.BUNDLE_PHARSE);
        subject = (Subject) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        questionId = intent.getStringExtra(ConstantsUtil.BUNDLE_QUESTION_ID);
        // With phase id 2, subject id 5 and question id q1, the result is the root followed by
        // /tapi/tiku/questiondetail?pharseId=2&subjectId=5&questionId=q1; the values are appended
        // as they are.
        url = AppHttpClient.getResourceRootUrl() + "/tapi/tiku/questiondetail";
        url += "?pharseId=" + pharse.getId();
        url += "&subjectId=" + subject.getId();
        url += "&questionId=" + questionId;
        WebSettings settings = webView.getSettings();
        // JavaScript must be on for the page to run and to reach the WebHost bridge registered
        // below.
        settings.setJavaScriptEnabled(true);
        //设置支持javascript打开新窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true); //设置可以访问文件
        settings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 不加载缓存内容
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // Wide viewport plus overview mode fit the page to the screen width, and zoom is turned
        // off below so that fitted layout stays fixed.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);

        webView.setWebChromeClient(new WebChromeClient());
        webView.addJavascriptInterface(new WebHost(), "android");
        // The cookie is set before loadUrl so the first request to the resource root carries the
        // saved cookie.
        setCookie(AppHttpClient.getResourceRootUrl(), String.valueOf(PreferenceManager.get("Cookie", "")));
        webView.loadUrl(url);
        // Returning true means the WebView never follows a link by itself: each link is either
        // reloaded here or handed to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isResourceUrl(url)) {
                    view.loadUrl(url);
                } else {
                    try {
                        // Other links open in whatever app handles ACTION_VIEW; if none does, the
                        // exception is logged and the tap does nothing.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
        });
    }

    private boolean isResourceUrl(String target) {
        if (target == null) return false;
        Uri root = Uri.parse(AppHttpClient.getResourceRootUrl());
        Uri uri = Uri.parse(target);
        return root.getHost() != null && root.getHost().equalsIgnoreCase(uri.getHost())
                && root.getScheme() != null && root.getScheme().equalsIgnoreCase(uri.getScheme());
    }

    /**
     * Before Lollipop, CookieSyncManager has to exist before CookieManager is used; later releases
     * skip that step.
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
        public void setCart(final int count) {
            // The bridge calls in on a background thread; the title bar is touched on the UI
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // With count 3 the subtitle reads "3道已选".
                    mTitleBar.setSubTitle(count + "道已选");
                }
            });
        }

        @JavascriptInterface
        public void alert(String content) {
            CommonUtils.showToast(content);
        }

    }
}
