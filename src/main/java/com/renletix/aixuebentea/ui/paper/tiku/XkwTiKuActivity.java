/*
 * Builds the bank's URL by adding /tapi/tiku/xkw to the resource root URL, then opens it in the
 * shared web view screen under the xkw_tiku title with both trailing flags false.
 */
package com.renletix.aixuebentea.ui.paper.tiku;

import android.content.Context;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.ui.common.WebViewActivity;

/**
 * 学科网题库：和公共题库一样，是学校服务器 /tapi/tiku 下的页面
 */
public class XkwTiKuActivity extends WebViewActivity {

    public static void actionStart(Context context) {
        String url = AppHttpClient.getResourceRootUrl() + "/tapi/tiku/xkw";
        context.startActivity(getIntent(context, XkwTiKuActivity.class, url, context.getString(R.string.xkw_tiku), false, false));
    }
}
