/*
 * Shows a server-rendered question list for one TiKuSearchCondition in a WebView. initView builds
 * the page address from the resource root plus every field of the condition as query parameters,
 * copies the saved Cookie preference into the WebView's cookie store for that root, and loads the
 * page. Links on the same scheme, host and port stay in the WebView, and others go to the system.
 * Page script calls back through the WebHost object named android to update the selected count in
 * the title and to open related or detail screens; the title action opens the cart for the
 * condition's phase and subject.
 */
package com.renletix.aixuebentea.ui.paper.tiku;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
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
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.tiku.TiKuSearchCondition;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.PreferenceManager;
import com.xuexiang.xui.widget.actionbar.TitleBar;

/**
 * Describe:试题列表
 */
public class TiKuQuestionActivity extends BaseTitleBarActivity {

    @Bind(R.id.webView)
    WebView webView;


    /**
     * Rebuilt in each initView; because it is static, every instance of this activity shares it.
     */
    private static String url;
    private TiKuSearchCondition condition;

    public static void actionStart(Context context, TiKuSearchCondition condition) {
        Intent intent = new Intent(context, TiKuQuestionActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, condition);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tiku_question;
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.question_list);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // The subtitle starts at "0道已选" and is replaced by WebHost.setCart as the page reports its
        // cart size.
        mTitleBar.setTitle(getString(R.string.question_list), "0道已选", 1);
        mTitleBar.removeAllActions();
        mTitleBar.addAction(new TitleBar.TextAction(getString(R.string.question_cart)) {
            @Override
            public void performAction(View view) {
                // The cart gets only the condition's phase and subject, not its knowledge or
                // filter values.
                TiKuCartActivity.actionStart(TiKuQuestionActivity.this, condition.getPharse(), condition.getSubject());
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        condition = (TiKuSearchCondition) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);

        // Values are joined by string concatenation, so a null object appears as the text null;
        // getQuestionType fills QType and getTime fills StartYear.
        url = AppHttpClient.getResourceRootUrl() + "/tapi/tiku/question";
        url += "?pharseId=" + condition.getPharse().getId();
        url += "&subjectId=" + condition.getSubject().getId();
        url += "&gradeId=" + condition.getGradeId();
        url += "&editionId=" + condition.getEditionId();
        url += "&KnowledgeLevel1=" + condition.getKnowledgeLevel1();
        url += "&KnowledgeLevel2=" + condition.getKnowledgeLevel2();
        url += "&KnowledgeLevel3=" + condition.getKnowledgeLevel3();
        url += "&ChapterOrder=" + condition.getChapterOrder();
        url += "&UnitOrder=" + condition.getUnitOrder();
        url += "&SectionOrder=" + condition.getSectionOrder();
        url += "&knowledgeId=" + condition.getKnowledgeId();
        url += "&QType=" + condition.getQuestionType();
        url += "&Diff=" + condition.getDiff();
        url += "&PaperType=" + condition.getPaperType();
        url += "&StartYear=" + condition.getTime();

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);//设置webview支持javascript脚本
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true); // 允许访问文件
        settings.setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过JS打开新窗口
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 不加载缓存内容
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);//启用数据库存储

        // A wide viewport with overview mode fits the page to the screen width, and all zooming is
        // off.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);


        webView.setWebChromeClient(new WebChromeClient());
        // Page script reaches WebHost as window.android; on API 17 and later only its
        // @JavascriptInterface methods are callable.
        webView.addJavascriptInterface(new WebHost(), "android");

        String host = AppHttpClient.getResourceRootUrl();
        Object value = PreferenceManager.get("Cookie", "");
        // The cookie is stored before loadUrl so that the first request to the root already
        // carries it.
        setCookie(host, String.valueOf(value));
        webView.loadUrl(url);


        // This is set after loadUrl; inside it, the url parameter shadows the static field.
        webView.setWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                // Same-origin links load here, and anything else goes to an app handling
                // ACTION_VIEW; if there is none, the exception is only printed. Returning true in
                // both cases stops the WebView's own load.
                if (isResourceUrl(url)) {
                    view.loadUrl(url);
                } else {
                    try {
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
     * Scheme and host are compared ignoring case, and the port exactly. Uri.getPort gives -1 when
     * no port is written, so a target that spells out 443 against a root without one counts as
     * external. A null target, or a root lacking a scheme or host, is never a match.
     */
    private static boolean isResourceUrl(String target) {
        if (target == null) {
            return false;
        }
        Uri root = Uri.parse(AppHttpClient.getResourceRootUrl());
        Uri uri = Uri.parse(target);
        return root.getScheme() != null && root.getScheme().equalsIgnoreCase(uri.getScheme())
                && root.getHost() != null && root.getHost().equalsIgnoreCase(uri.getHost())
                && root.getPort() == uri.getPort();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the page history and leaves the activity only when there is
        // none.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();//返回上个页面
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    //登录信息写入WebView的Cookie
    public void setCookie(String host, String value) {

        //Android 5.0以下需先初始化CookieSyncManager
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(this);
        }
        CookieManager.getInstance().setCookie(host, value);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered with ProjectApp on each resume and removed in onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);

    }

    /**
     * Holds the methods page script can call; each screen it opens reads the phase and subject
     * from condition.
     */
    public class WebHost {
        /**
         * Called by page script, on the bridge's background thread, with the cart size; for
         * example, 3 shows "3道已选". The title bar is touched on the UI thread.
         */
        @JavascriptInterface
        public void setCart(final int count) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mTitleBar.setSubTitle(count + "道已选");
                }
            });
        }

        /**
         * Opens related questions for the id the page passes, along with the condition's phase and
         * subject.
         */
        @JavascriptInterface
        public void startRelative(String questionId) {
            TiKuRelativeActivity.actionStart(TiKuQuestionActivity.this, condition.getPharse(), condition.getSubject(), questionId);
        }

        /**
         * Opens the detail screen for the id the page passes, in the same way as startRelative.
         */
        @JavascriptInterface
        public void startQuestionDetail(String questionId) {
            TiKuQuestionDetailActivity.actionStart(TiKuQuestionActivity.this, condition.getPharse(), condition.getSubject(), questionId);
        }
    }
}
