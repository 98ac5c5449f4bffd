/*
 * Shows a lesson item's game as a web page. initView turns on scripts and storage for the WebView
 * and loads the page chosen by getGameUrl from the resource root. It calls startFinish while the
 * item is unfinished. onDestroyView unbinds the views.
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
import com.renletix.aixuebentea.model.lesson.LessonGameType;
import com.renletix.aixuebentea.utils.CommonUtils;

/**
 * description : 游戏
 */
public class GameFragment extends BaseItemFragment {
    @Bind(R.id.webView)
    WebView webView;

    @Override
    public void initView() {
        super.initView();
        WebSettings webSettings = webView.getSettings();
        //让WebView能够执行javaScript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Pages are fetched from the network each time rather than from the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        String url = getGameUrl();
        // A game type that matches no branch gives an empty path, so the resource root itself is
        // loaded.
        webView.loadUrl(AppHttpClient.getResourceRootUrl() + url);
        webView.setWebChromeClient(new WebChromeClient());
        //设置Web视图
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        if (!lessonItem.isFinish()) {
            startFinish();
        }
        CommonUtils.dealJavascriptLeak(webView);
    }

    /**
     * Maps the game type to a page under /Game/ and passes the item id as the id query parameter,
     * e.g. a TRUEFALSE item with id 12 gives "/Game/TrueFalse/index.html?id=12".
     */
    public String getGameUrl() {
        String result = "";
        if (lessonItem.getGameType() == LessonGameType.CATEGORY) {
            result = "/Game/Category/index.html?id=" + lessonItem.getId();
        } else if (lessonItem.getGameType() == LessonGameType.TRUEFALSE) {
            result = "/Game/TrueFalse/index.html?id=" + lessonItem.getId();
        } else if (lessonItem.getGameType() == LessonGameType.SUPERCATEGORY) {
            result = "/Game/SuperCategory/index.html?id=" + lessonItem.getId();
        } else if (lessonItem.getGameType() == LessonGameType.FILLBLANK) {
            result = "/Game/FillBlank/index.html?id=" + lessonItem.getId();
        } else if (lessonItem.getGameType() == LessonGameType.GROUPCOMPETITION) {
            result = "/Game/GroupCompetition/index.html?id=" + lessonItem.getId();
        } else if (lessonItem.getGameType() == LessonGameType.CHOICE) {
            result = "/Game/Choice/index.html?id=" + lessonItem.getId();
        }
        return result;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the view is destroyed sets webView back to null.
        ButterKnife.unbind(this);
    }
}
