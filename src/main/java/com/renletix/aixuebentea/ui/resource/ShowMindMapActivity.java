/*
 * Opens the given URL in the shared web view screen under the mindmap_title string, with both
 * trailing flags set to true.
 */
package com.renletix.aixuebentea.ui.resource;

import android.content.Context;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.ui.common.WebViewActivity;

/**
 * 思维导图的网页（查看、编辑、新建），可缩放
 */
public class ShowMindMapActivity extends WebViewActivity {

    public static void actionStart(Context context, String url) {
        context.startActivity(getIntent(context, ShowMindMapActivity.class, url, context.getString(R.string.mindmap_title), true, true));
    }
}
