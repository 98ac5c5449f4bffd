/*
 * Tests the shared handling in HttpBaseHandler: a request with no session, HTTP error statuses, a
 * failure envelope without a message, and parsing of a page envelope. Requests go through
 * AppHttpClient with an AllActivity as host. Failures come from a local JDK HttpServer on a free
 * port, which is stopped in a finally block. Each handler is an anonymous subclass that only turns
 * the body into a BaseResult, using a fastjson TypeReference so the generic type survives at
 * runtime.
 */
package com.renletix.aixuebentea.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.news.News;
import com.renletix.aixuebentea.ui.login.LoginActivity;
import com.renletix.aixuebentea.ui.main.AllActivity;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import cz.msebera.android.httpclient.Header;

/** The rules every request rests on: the envelope, the lost session, a failed request. */
@RunWith(RobolectricTestRunner.class)
public class HttpBaseHandlerTest {

    private static HttpBaseHandler<PageList<News>> newsPage(AllActivity host) {
        // Parsing is left to the subclass, and the anonymous TypeReference keeps PageList<News> at
        // runtime, so data comes back typed rather than as a plain JSON object.
        return new HttpBaseHandler<PageList<News>>(host) {
            @Override
            public BaseResult<PageList<News>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<PageList<News>>>() {
                });
            }
        };
    }

    @Test
    public void aRequestWithoutTheSessionSendsTheAppBackToLogin() {
        TestSupport.signIn("teacher");
        // Clearing the stored headers drops the session the sign-in left behind.
        PreferenceUtil.setHeaders("");
        AllActivity host = TestSupport.launch(AllActivity.class);
        AppHttpClient.getHttpClient(host).post("/news/GetAllNewsList", null, newsPage(host));
        TestSupport.settle();

        assertEquals("未授权", ShadowToast.getTextOfLatestToast());
        // The login screen is started from the application context with the logout extra set to
        // true.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(login);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("logout", false));
    }

    @Test
    public void aFailedRequestShowsItsMessage() throws Exception {
        TestSupport.signIn("teacher");
        AllActivity host = TestSupport.launch(AllActivity.class);
        // Port 0 lets the system pick a free port, which is read back below.
        HttpServer broken = HttpServer.create(new InetSocketAddress(InetAddress.getByName("school.example"), 0), 0);
        broken.createContext("/", ex -> {
            // /missing answers 404 and every other path answers 500; a length of -1 sends no body.
            ex.sendResponseHeaders(ex.getRequestURI().getPath().equals("/missing") ? 404 : 500, -1);
            ex.close();
        });
        broken.start();
        try {
            String root = "http://school.example:" + broken.getAddress().getPort();
            AppHttpClient client = AppHttpClient.getHttpClient(host);
            client.get(host, root + "/missing", new Header[0], null, newsPage(host));
            TestSupport.settle();
            // A 404 is shown as 访问路径错误 and a 500 as 服务器内部错误, each as a toast.
            assertEquals("访问路径错误", ShadowToast.getTextOfLatestToast());
            client.get(host, root + "/broken", new Header[0], null, newsPage(host));
            TestSupport.settle();
            assertEquals("服务器内部错误", ShadowToast.getTextOfLatestToast());
        } finally {
            // Stops at once even when an assertion fails, which frees the port for later tests.
            broken.stop(0);
        }
    }

    @Test
    public void aFailureWithoutAMessageReachesTheFailureCallback() throws Exception {
        TestSupport.signIn("teacher");
        AllActivity host = TestSupport.launch(AllActivity.class);
        HttpServer refusing = HttpServer.create(new InetSocketAddress(InetAddress.getByName("school.example"), 0), 0);
        refusing.createContext("/", ex -> {
            // A 200 reply whose envelope reports failure with code 1 and has no message field.
            byte[] body = "{\"succed\":false,\"code\":1}".getBytes("UTF-8");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        refusing.start();
        // A one-element array lets the anonymous handler write the code back out; -1 means the
        // callback never ran.
        final int[] failedWith = {-1};
        try {
            AppHttpClient.getHttpClient(host).get(host, "http://school.example:" + refusing.getAddress().getPort() + "/refused",
                    new Header[0], null, new HttpBaseHandler<String>(host) {
                        @Override
                        public BaseResult<String> getBaseResult(String response) {
                            return JSON.parseObject(response, new TypeReference<BaseResult<String>>() {
                            });
                        }

                        @Override
                        public void onFailure(int code, String message) {
                            // Overriding onFailure records the code in place of the default
                            // handling.
                            failedWith[0] = code;
                        }
                    });
            TestSupport.settle();
        } finally {
            refusing.stop(0);
        }
        // Checked after the server has stopped: code 1 from the envelope must reach the callback.
        assertEquals(1, failedWith[0]);
    }

    @Test
    public void aPageParsesWithItsListNeverNull() {
        TestSupport.signIn("teacher");
        // Parses the server's answer directly, with no handler involved.
        BaseResult<PageList<News>> page = JSON.parseObject(TestSupport.post("/news/GetAllNewsList", "pageIndex=1&pageSize=10"),
                new TypeReference<BaseResult<PageList<News>>>() {
                });
        assertTrue(page.isSucced());
        // The news list holds a single item.
        assertEquals(1, page.getData().getTotalCount());
        assertEquals("新学期开学典礼", page.getData().getList().get(0).getTitle());

        // A list given explicitly as null must still parse to an empty list.
        page = JSON.parseObject("{\"succed\":true,\"code\":0,\"message\":\"\",\"data\":{\"list\":null,\"totalCount\":0}}",
                new TypeReference<BaseResult<PageList<News>>>() {
                });
        assertEquals(0, page.getData().getList().size());
        // So must a list that is absent, here with data as an empty object.
        assertEquals(0, JSON.parseObject("{\"succed\":true,\"data\":{}}", new TypeReference<BaseResult<PageList<News>>>() {
        }).getData().getList().size());
    }
}
