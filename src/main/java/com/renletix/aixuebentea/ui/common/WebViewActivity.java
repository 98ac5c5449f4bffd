/*
 * Reads the URL, title and zoom and fit-width flags from the starting intent, configures the
 * WebView and loads the page. If the URL's host matches the resource root, the stored cookie is
 * set for it first. http and https links stay in the view, and other schemes go to ACTION_VIEW.
 * Subclasses start themselves through getIntent with chosen flags; back walks the page history
 * first, and onDestroy detaches and destroys the WebView.
 */
package com.renletix.aixuebentea.ui.common;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.PreferenceManager;

/**
 * Shows one web page under a title bar. Pages on the resource root get the stored session
 * cookie, so the school's own pages open signed in; other hosts' links go to an outside app.
 */
public class WebViewActivity extends BaseTitleBarActivity {
    /**
     * Intent extra keys, shared with subclasses through getIntent.
     */
    protected static final String EXTRA_URL = "extra_url";
    protected static final String EXTRA_TITLE = "extra_title";
    protected static final String EXTRA_ZOOM = "extra_zoom";
    protected static final String EXTRA_FIT_SCREEN = "extra_fit_screen";

    WebView webView;
    ProgressBar progressBar;

    private String url;
    private String title;

    public static void actionStart(Context context, String url, String title) {
        // Defaults to no zoom and no fit to width.
        actionStart(context, url, title, false, false);
    }

    /**
     * @param zoom whether the page can be pinch-zoomed (wide report pages)
     */
    public static void actionStart(Context context, String url, String title, boolean zoom) {
        actionStart(context, url, title, zoom, false);
    }

    /**
     * @param zoom      whether the page can be pinch-zoomed
     * @param fitScreen whether a page wider than the screen is shrunk to fit its width
     */
    public static void actionStart(Context context, String url, String title, boolean zoom, boolean fitScreen) {
        context.startActivity(getIntent(context, WebViewActivity.class, url, title, zoom, fitScreen));
    }

    /**
     * cls lets subclasses start themselves with the same extras; the flags are read back in
     * initView.
     */
    protected static Intent getIntent(Context context, Class<?> cls, String url, String title, boolean zoom, boolean fitScreen) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_ZOOM, zoom);
        intent.putExtra(EXTRA_FIT_SCREEN, fitScreen);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected String getPageTitle() {
        // Called from BaseTitleBarActivity.onCreate after initView; a missing title shows as empty
        // text.
        title = getIntent().getStringExtra(EXTRA_TITLE);
        return title == null ? "" : title;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        webView = (WebView) findViewById(R.id.webView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        url = getIntent().getStringExtra(EXTRA_URL);
        boolean zoom = getIntent().getBooleanExtra(EXTRA_ZOOM, false);
        boolean fitScreen = getIntent().getBooleanExtra(EXTRA_FIT_SCREEN, false);

        WebSettings settings = webView.getSettings();
        // Scripts, windows opened by scripts, DOM storage and databases are on for the pages' own
        // scripts; the cache is bypassed, so each load fetches from the network.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Both follow fitScreen: the page's viewport width is used and the page starts zoomed out
        // to that width.
        settings.setUseWideViewPort(fitScreen);
        settings.setLoadWithOverviewMode(fitScreen);
        settings.setSupportZoom(zoom);
        settings.setBuiltInZoomControls(zoom);
        // Pinch zoom still works when zoom is on; only the on-screen buttons are hidden.
        settings.setDisplayZoomControls(false);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressBar == null) {
                    return;
                }
                progressBar.setProgress(newProgress);
                // The bar hides at 100 percent and shows again for the next load.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String target) {
                // Returning true after loadUrl keeps web links inside this view.
                if (target.startsWith("http://") || target.startsWith("https://")) {
                    view.loadUrl(target);
                } else {
                    // tel:, mailto: and app links go to the app that handles them.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(target)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
        });
        // The cookie is set only when the page's host equals the resource root's host, ignoring
        // case, and before loadUrl so the first request carries it; the value comes from the
        // stored Cookie preference.
        if (url != null && isResourceUrl(url)) {
            CookieManager.getInstance().setCookie(AppHttpClient.getResourceRootUrl(), String.valueOf(PreferenceManager.get("Cookie", "")));
        }
        // A missing URL leaves the view blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    private boolean isResourceUrl(String target) {
        Uri root = Uri.parse(AppHttpClient.getResourceRootUrl());
        Uri uri = Uri.parse(target);
        // False when the root URL has no host; a target without a host never equals a non-null
        // root host.
        return root.getHost() != null && root.getHost().equalsIgnoreCase(uri.getHost());
    }

    /**
     * Back steps back through the page's own history before it leaves the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // BACK is only consumed while there is page history; otherwise the normal handling
        // finishes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Removed from its parent before destroy, and the field is nulled so that later
            // callbacks such as onKeyDown skip it.
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
