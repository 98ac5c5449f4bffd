package com.renletix.aixuebentea.ui.common;

import android.content.Context;
import android.content.pm.ActivityInfo;

/**
 * The web page screen held in landscape, for the lesson games.
 */
public class WebViewLandActivity extends WebViewActivity {

    public static void actionStart(Context context, String url, String title) {
        context.startActivity(getIntent(context, WebViewLandActivity.class, url, title, false, true));
    }

    @Override
    protected void setScreenOrientation() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
}
