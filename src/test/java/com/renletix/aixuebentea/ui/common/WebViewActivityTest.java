/*
 * Opens the web page screens on pages under the app's resource root and on an outside site. Each
 * test checks the title shown, the URL the WebView last loaded, and which cookies the
 * CookieManager holds for the resource root. setUp removes all cookies first, so a cookie found
 * afterwards was set by the screen under test.
 */
package com.renletix.aixuebentea.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.utils.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The web page screen shows the school's pages signed in, and other sites without the session. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    private Activity host;

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
        CookieManager.getInstance().removeAllCookies(null);
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void schoolPageLoadsWithTheSessionCookie() {
        String url = AppHttpClient.getResourceRootUrl() + "tea/ebook/preview/1?pageCount=1&pageNumber=1";
        WebViewActivity.actionStart(host, url, "语文七年级上册");
        WebViewActivity page = Screens.open(host);

        assertTrue(TestSupport.texts(page.getWindow().getDecorView()).contains("语文七年级上册"));
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        // The session is the stored cookie's first name=value pair, for example a=b taken from
        // a=b;path=/. It must have been set for the resource root.
        String session = PreferenceUtil.getCookie().split(";")[0];
        assertTrue(CookieManager.getInstance().getCookie(AppHttpClient.getResourceRootUrl()).contains(session));
    }

    @Test
    public void outsidePageGetsNoSessionCookie() {
        WebViewActivity.actionStart(host, "https://bp.pep.com.cn/jc/", "电子课本");
        WebViewActivity page = Screens.open(host);

        assertEquals("https://bp.pep.com.cn/jc/", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        // null means no cookie at all is held for the resource root after an outside page is
        // opened.
        assertNull(CookieManager.getInstance().getCookie(AppHttpClient.getResourceRootUrl()));
    }

    @Test
    public void lessonGameOpensInLandscape() {
        String url = AppHttpClient.getResourceRootUrl() + "game/index?id=3";
        WebViewLandActivity.actionStart(host, url, "汉字连连看");
        WebViewLandActivity page = Screens.open(host);

        // Besides loading the URL, the landscape variant must request landscape orientation.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, page.getRequestedOrientation());
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
