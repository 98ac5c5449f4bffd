/*
 * Opens the given result URL in the shared web view screen with the caller's title, passing false
 * for both trailing flags of getIntent.
 */
package com.renletix.aixuebentea.ui.paper.ocr;

import android.content.Context;

import com.renletix.aixuebentea.ui.common.WebViewActivity;

/**
 * 英语作文批改结果：服务器批改后的结果页
 */
public class WritingCorrectResultActivity extends WebViewActivity {

    public static void actionStart(Context context, String url, String title) {
        context.startActivity(getIntent(context, WritingCorrectResultActivity.class, url, title, false, false));
    }
}
