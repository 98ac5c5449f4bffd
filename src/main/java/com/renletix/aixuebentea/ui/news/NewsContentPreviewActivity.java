/*
 * Shows a read-only preview of a list of news content entries in a WebView. actionStart puts the
 * list into the launching Intent as a serializable extra. initView reads the list back and turns
 * each entry into HTML blocks of text, video or image. It then loads the joined markup into the
 * WebView. onResume and onDestroy register and unregister the activity with the base class's
 * addActivity and removeActivity.
 */
package com.renletix.aixuebentea.ui.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import butterknife.Bind;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.news.NewsContent;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 新闻内容预览Activity
 */
public class NewsContentPreviewActivity extends BaseTitleBarActivity {
    private List<NewsContent> newsContentList = new ArrayList<>();

    @Bind(R.id.content)
    WebView webView;


    public static void actionStart(Context context, List<NewsContent> newsContentList) {
        Intent intent = new Intent(context, NewsContentPreviewActivity.class);
        // The cast requires the passed list to be Serializable, as ArrayList is; any other list
        // type throws ClassCastException here.
        intent.putExtra(ConstantsUtil.BUNDLE, (Serializable) newsContentList);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_content_preview;
    }

    @Override
    protected String getPageTitle() {
        return "预览";
    }

    @Override
    protected void initView(Bundle bundle) {
        newsContentList = (List<NewsContent>) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        // Without the extra, nothing is loaded and the WebView stays blank.
        if (newsContentList == null) {
            return;
        }
        String content = "";
        // Each entry adds up to two blocks in list order: its text if non-empty, then its file as
        // a video or image; a file path that is neither is skipped. For example, an entry with
        // text and an image path yields a text div followed by a centred full-width img.
        for (NewsContent newsContent : newsContentList) {
            if (StringUtil.isNotEmpty(newsContent.getContent())) {
                content += "<div style=\"margin-top:16px;\">" + newsContent.getContent() + "</div>";
            }
            if (StringUtil.isNotEmpty(newsContent.getFilePath())) {
                if (CommonUtils.isVedio(newsContent.getFilePath())) {
                    // Media src values are the resource root URL followed directly by the stored
                    // file path.
                    content += "<div style=\"text-align:center;margin-top:16px;\"><video controls=\"controls\" src=\"" + AppHttpClient.getResourceRootUrl() + newsContent.getFilePath() +
                            "\" width=\"100%\"></video></div>";
                } else if (CommonUtils.isImg(newsContent.getFilePath())) {
                    content += "<div style=\"text-align:center;margin-top:16px;\"><img style=\"width:100%;\" src=\"" + AppHttpClient.getResourceRootUrl() +
                            newsContent.getFilePath() + "\" /></div>";
                }
            }
        }
        webView.getSettings().setJavaScriptEnabled(true);
        // With no entries, or none with usable text or media, the string stays empty and a blank
        // page is loaded.
        webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }
}
