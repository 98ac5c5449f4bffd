/*
 * Builds the bank's URL by adding /tapi/tiku/gkzy to the resource root URL, then opens it in the
 * shared web view screen under the gkzy_tiku title with both trailing flags false.
 */
package com.renletix.aixuebentea.ui.paper.tiku;

import android.content.Context;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.ui.common.WebViewActivity;

/**
 * 高考真题题库：和公共题库一样，是学校服务器 /tapi/tiku 下的页面
 */
public class GkzyTiKuActivity extends WebViewActivity {

    public static void actionStart(Context context) {
        String url = AppHttpClient.getResourceRootUrl() + "/tapi/tiku/gkzy";
        context.startActivity(getIntent(context, GkzyTiKuActivity.class, url, context.getString(R.string.gkzy_tiku), false, false));
    }
}
