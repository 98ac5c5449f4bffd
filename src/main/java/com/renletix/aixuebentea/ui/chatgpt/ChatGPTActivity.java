/*
 * Opens the given URL and title in the shared web page screen as this subclass, with pinch zoom
 * and fit-to-width both off.
 */
package com.renletix.aixuebentea.ui.chatgpt;

import android.content.Context;

import com.renletix.aixuebentea.ui.common.WebViewActivity;

/**
 * ChatGPT 对话：在网页中打开学校服务器上的对话页（带登录信息），输入法弹出时页面缩小
 */
public class ChatGPTActivity extends WebViewActivity {

    public static void actionStart(Context context, String url, String title) {
        context.startActivity(getIntent(context, ChatGPTActivity.class, url, title, false, false));
    }
}
