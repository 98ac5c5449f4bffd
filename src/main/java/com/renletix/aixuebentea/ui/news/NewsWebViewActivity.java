package com.renletix.aixuebentea.ui.news;

import android.content.Context;

import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.news.News;
import com.renletix.aixuebentea.ui.common.WebViewActivity;

/**
 * Shows one news item as the school's news page, "/home/shownews/" + id on the resource root,
 * under the news title.
 */
public class NewsWebViewActivity extends WebViewActivity {

    public static void actionStart(Context context, News news) {
        String url = AppHttpClient.getResourceRootUrl() + "/home/shownews/" + news.getId();
        context.startActivity(getIntent(context, NewsWebViewActivity.class, url, news.getTitle(), false, false));
    }
}
