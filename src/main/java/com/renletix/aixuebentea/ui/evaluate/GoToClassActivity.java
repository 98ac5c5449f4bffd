/*
 * Opens a full-screen landscape web page for an online class, built from ids passed in the
 * launching intent. A static actionStart packs the ids into extras, and initView reads them back
 * and appends them as query parameters to a canvas page under the resource root URL. initView then
 * hides the system bars, copies the saved cookie into the WebView cookie store, configures the
 * WebView and loads the page. The page can call back through a JavaScript bridge named
 * ReactNativeWebView, where a "goBack" message closes the activity. onDestroy unregisters the
 * activity and then detaches and destroys the WebView.
 */
package com.renletix.aixuebentea.ui.evaluate;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;

public class GoToClassActivity extends BaseTitleBarActivity {
    @Bind(R.id.webView)
    WebView webView;
    private String url;
    private long id;
    private long teacherId;
    private long schoolClassId;
    private long targetId;
    /**
     * Chooses which query key carries targetId: 1 taskId, 2 paperId, 3 homeworkId, 4 lessonItemId;
     * 0 or any other value adds no target parameter.
     */
    private int type;

    /**
     * Starts the screen without a target, so initView reads type as 0 and adds no target
     * parameter.
     */
    public static void actionStart(Context context, long id, long schoolClassId, long teacherId) {
        Intent intent = new Intent(context, GoToClassActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, id);
        intent.putExtra(ConstantsUtil.BUNDLE_CLASS_ID, schoolClassId);
        intent.putExtra(ConstantsUtil.BUNDLE_TEACHER_ID, teacherId);
        context.startActivity(intent);
    }

    /**
     * Starts the screen with a target: type picks the query key and targetId travels under the
     * BUNDLE_FLAG extra.
     */
    public static void actionStart(Context context, long id, long schoolClassId, long teacherId,
                                   int type, long targetId) {
        Intent intent = new Intent(context, GoToClassActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, id);
        intent.putExtra(ConstantsUtil.BUNDLE_CLASS_ID, schoolClassId);
        intent.putExtra(ConstantsUtil.BUNDLE_TEACHER_ID, teacherId);
        intent.putExtra(ConstantsUtil.BUNDLE_TAG_TYPE, type);
        intent.putExtra(ConstantsUtil.BUNDLE_FLAG, targetId);
        context.startActivity(intent);
    }

    @Override
    protected void setScreenOrientation() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Missing extras default to 0. The id is always put into the URL, even as 0, while the
        // class and teacher ids are skipped when they are 0.
        id = intent.getLongExtra(ConstantsUtil.BUNDLE, 0);
        type = intent.getIntExtra(ConstantsUtil.BUNDLE_TAG_TYPE, 0);
        targetId = intent.getLongExtra(ConstantsUtil.BUNDLE_FLAG, 0);
        teacherId = intent.getLongExtra(ConstantsUtil.BUNDLE_TEACHER_ID, 0);
        schoolClassId = intent.getLongExtra(ConstantsUtil.BUNDLE_CLASS_ID, 0);
        // For example, id 5, type 2, targetId 9, class 3 and teacher 0 give the root followed by
        // /onlineclass/myCanvas.html?id=5&paperId=9&classId=3.
        url = AppHttpClient.getResourceRootUrl() + "/onlineclass/myCanvas.html?id="+ id ;
        if (type != 0) {
            if (type == 1) {
                url += ("&taskId=" + targetId);
            } else if (type == 2) {
                url += ("&paperId=" + targetId);
            } else if (type == 3) {
                url += ("&homeworkId=" + targetId);
            } else if (type == 4) {
                url += ("&lessonItemId=" + targetId);
            }
        }
        if (schoolClassId != 0) {
            url += ("&classId=" + schoolClassId);
        }
        if (teacherId != 0) {
            url += ("&teacherId=" + teacherId);
        }
        // The fullscreen window flag and the immersive, hide-navigation and fullscreen UI flags
        // together keep the status and navigation bars hidden. With SYSTEM_UI_FLAG_IMMERSIVE,
        // touches on the page do not bring the navigation bar back; an edge swipe does.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 获取 Window 的 decor view
        View decorView = getWindow().getDecorView();
        // 设置要显示的 UI 可见性标志
        int uiOptions =
                View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN;
        // 应用 UI 可见性标志
        decorView.setSystemUiVisibility(uiOptions);
        // Cookies are set before loadUrl so that the first page request already carries the saved
        // cookie.
        setCookie();
        WebSettings webSettings = webView.getSettings();
        // JavaScript is needed both for the page and for the ReactNativeWebView bridge added at
        // the end of this method.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true); // 设置允许访问文件数据
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//关闭webview中缓存
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);  //开启 database storage API 功能
        // A wide viewport with overview mode lays the page out at its own viewport width and then
        // scales it to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(false);//隐藏缩放按钮
        webSettings.setSupportZoom(false);//不可缩放
        webSettings.setDisplayZoomControls(false);//隐藏原生的缩放控件
        // setMixedContentMode exists only from API 21, hence the version check; it lets an HTTPS
        // page load HTTP resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webView.loadUrl(url);
        webView.setWebChromeClient(new WebChromeClient());
        // Returning true after loading the link here keeps every navigation inside this WebView
        // instead of handing it to an external browser.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;//true:表示当前webview可以解析
            }
        });
        // The back key first steps back through the WebView history. When there is no history
        // left, returning false lets the activity handle back as usual.
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                        webView.goBack(); //goBack()表示返回WebView的上一页面
                        return true;
                    }
                }
                return false;
            }
        });
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Consuming the long press stops the WebView's default long-press handling, such
                // as text selection.
                return true;//true，表示不要启动系统WebChromeClient或WebViewClient
            }
        });
        // The page reaches this object as window.ReactNativeWebView, so its postMessage calls
        // arrive in the methods of MyJavascriptInterface.
        webView.addJavascriptInterface(new MyJavascriptInterface(this), "ReactNativeWebView");
    }

    /**
     * Replaces all stored cookies with the single cookie string kept in preferences, scoped to the
     * resource root URL. CookieSyncManager.createInstance has to run before getInstance, and sync
     * pushes the change to storage.
     */
    private void setCookie() {
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        cookieManager.setCookie(AppHttpClient.getResourceRootUrl(), PreferenceUtil.getCookie());
        CookieSyncManager.getInstance().sync();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on each resume; onDestroy removes it again.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
        clearWebViewResource();
    }

    /**
     * Releases the WebView by detaching it from its parent before destroy(). The field is then set
     * to null, so a second call does nothing. The parent must still be a ViewGroup when this runs.
     */
    public void clearWebViewResource() {
        if (webView != null) {
            webView.removeAllViews();
            ((ViewGroup)(webView.getParent())).removeView(webView);
            webView.setTag(null);
            webView.clearHistory();
            webView.destroy();
            webView = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goto_class;
    }

    @Override
    protected String getPageTitle() {
        // The title is empty, and initTitleBar below sets nothing on the bar.
        return "";
    }

    @Override
    protected void initTitleBar() {
    }

    public class MyJavascriptInterface  {
        private Context context;

        public MyJavascriptInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void postMessage() {
            // Handles postMessage() called with no argument by logging only.
            Log.e("postMessage", "----无参");

        }

        @JavascriptInterface
        public void postMessage(String msg) {
            // The message "goBack" finishes the activity; any other message is only logged. Bridge
            // calls arrive on a WebView background thread, not the main thread.
            Log.e("postMessage", "----有参" + msg);
            if (msg.equals("goBack")) {
                finish();
            }
        }
    }

}
