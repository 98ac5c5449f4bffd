/*
 * Shows a lesson's image page in a WebView and connects it to native image picking and uploading.
 * actionStart passes the page url, the title and an existing file list. initView installs the
 * stored session cookie, configures the WebView and loads the url, and every finished page load
 * sends the current list to the page's javacallInitImg. The page calls
 * injectedObject.startFunction() to open the picker. The picked paths return through
 * onActivityResult and are uploaded one by one in uploadFile, and the resulting list goes to
 * javacallAddImg. Microphone requests from the page pass through askForPermission and
 * onRequestPermissionsResult, which share the stored myRequest.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.dialog.UploadDialog;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.model.UploadResult;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.ImageSelectorUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LessonAddAudioActivity extends BaseTitleBarActivity {
    /**
     * Request code that askForPermission passes to the system and onRequestPermissionsResult
     * matches, so the record-audio answer is tied back to the page's request.
     */
    private static final int MY_PERMISSIONS_REQUEST_RECORD_AUDIO = 101;
    /**
     * False turns off both built-in zoom controls and zoom support in initView.
     */
    private boolean zoom = false;
    private String title;
    private String url;
    /**
     * Starts as the list passed to actionStart. startFunction clears it before each pick and
     * uploadFile appends each uploaded file, so javacallAddImg receives only the files from the
     * latest pick.
     */
    List<FileInfo> fileInfoList = new ArrayList<>();
    @Bind(R.id.webView)
    WebView webView;
    /**
     * The page's pending permission request, saved by onPermissionRequest and answered later by
     * askForPermission or onRequestPermissionsResult; a newer request overwrites an unanswered
     * older one.
     */
    private PermissionRequest myRequest;

    /**
     * Registered on the page as injectedObject. WebView calls its annotated methods from its own
     * background thread, not the main thread.
     */
    public class MyJavascriptInterface {
        private Context context;

        public MyJavascriptInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void startFunction() {
            Log.e("startFunction", "----无参");
            ArrayList<LocalMedia> selectList = new ArrayList<>();
            fileInfoList.clear();
            ImageSelectorUtil.getPictureSelector(LessonAddAudioActivity.this)
                    .selectionMedia(selectList)
                    .previewImage(true)
                    .isCamera(false)
                    .maxSelectNum(5)
                    .forResult(1);
        }

        @JavascriptInterface
        public void startFunction(String text) {
            Log.e("startFunction", "----有参" + text);
        }
    }

    /**
     * The list is cast to Serializable, so the caller must pass a serializable list such as
     * ArrayList; initView reads it back under the key "imgList".
     */
    public static void actionStart(Context context, String url, String title, List<FileInfo> imgList) {
        Intent intent = new Intent(context, LessonAddAudioActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, url);
        intent.putExtra(ConstantsUtil.BUNDLE_TITLE, title);
        intent.putExtra("imgList", (Serializable) imgList);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected String getPageTitle() {
        return title;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Runs before loadUrl so the first page request already carries the session cookie.
        setCookie();

        Intent intent = getIntent();
        url = intent.getStringExtra(ConstantsUtil.BUNDLE);
        title = intent.getStringExtra(ConstantsUtil.BUNDLE_TITLE);
        fileInfoList = (List<FileInfo>) intent.getSerializableExtra("imgList");

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Every load goes to the network, so the page always reflects the server's current images.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // The wide viewport together with overview mode makes the page fit the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //设置显示缩放按钮
        webSettings.setBuiltInZoomControls(zoom);
        //支持缩放
        webSettings.setSupportZoom(zoom);
        //隐藏缩放按钮
        webSettings.setDisplayZoomControls(false);
        // setMixedContentMode exists only from API 21, so older devices skip it.
        if (Build.VERSION.SDK_INT >= 21) {
            WebSettings settings = webView.getSettings();
            //本质上是让处于http环境下的页面能够加载、运行https。但是，这样从上面来看就把安全性大大降低了。
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webView.loadUrl(url);

        webView.setWebChromeClient(new WebChromeClient() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onPermissionRequest(final PermissionRequest request) {
                myRequest = request;
                for (String i : request.getResources()) {
                    switch (i) {
                        case PermissionRequest.RESOURCE_AUDIO_CAPTURE:
                            askForPermission(request.getOrigin().toString(), Manifest.permission.RECORD_AUDIO, MY_PERMISSIONS_REQUEST_RECORD_AUDIO);
                            break;
                    }
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link opens in this same WebView instead of an external browser; returning
                // true tells WebView the app has handled the navigation.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                handler.cancel();// 证书无效时中止加载
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after every page load, including back navigation. The JSON goes inside a
                // single-quoted JavaScript string, so backslashes are doubled first and quotes
                // escaped second. For a name O'Neil this gives O\'Neil. In the reverse order the
                // backslash added before a quote would be doubled again, and the string would
                // break.
                webView.loadUrl("javascript:javacallInitImg('" + JSON.toJSONString(fileInfoList).replace("\\", "\\\\").replace("'", "\\'") + "')");
                super.onPageFinished(view, url);
            }
        });

        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // For IMAGE_TYPE, getExtra() holds the image's URL, which goes to DownloadUtil.
                WebView.HitTestResult result = ((WebView) view).getHitTestResult();

                //如果是图片类型
                if (result.getType() == WebView.HitTestResult.IMAGE_TYPE) {
                    //获取图片路径
                    DownloadUtil.downloadOrOpen(LessonAddAudioActivity.this, result.getExtra());
                } else {
                    // False lets the default long-press handling run for anything that is not an
                    // image.
                    return false;
                }
                return true;
            }
        });


        //添加webview监听
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                // Every download the page starts is given to DownloadUtil by its URL.
                DownloadUtil.downloadOrOpen(LessonAddAudioActivity.this, url);
            }
        });

        //WebView回退页面
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is handled, so a single back press steps back one page rather
                // than two.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                        webView.goBack(); // goBack()表示返回WebView的上一页面
                        return true;
                    }
                }
                // With no page history, or for other keys, this returns false so the activity's
                // own back handling can close the screen.
                return false;
            }
        });

        //禁用长按来复制图片
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        // JavaScript was enabled above, so page script can call injectedObject.startFunction().
        webView.addJavascriptInterface(new MyJavascriptInterface(this), "injectedObject");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns a result other than RESULT_OK and changes nothing; request code
        // 1 is the picker opened by startFunction.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 图片选择
                case 1:
                    // The paths are kept in the order they were picked, and uploadFile sends them
                    // in that order.
                    final List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    List<String> imageList = new ArrayList<>();
                    for (LocalMedia media : selectList) {
                        imageList.add(media.getPath());
                    }
                    uploadFile(imageList);
                    break;
            }
        }
    }

    /**
     * Uploads the files one after another: it sends the head path, and on success appends a
     * FileInfo, drops the head and calls itself. Three paths make three uploads in turn, and the
     * call on the empty list sends the list to the page. The chain moves on only from
     * uploadSuccess.
     */
    private void uploadFile(final List<String> imageList) {
        if (imageList.size() > 0) {
            UploadDialog.uploadFile(this, imageList.get(0), 70, new UploadDialog.UploadSuccessListener() {
                @Override
                public void uploadSuccess(UploadResult uploadResult) {
                    FileInfo fileInfo = new FileInfo();
                    fileInfo.setPath(uploadResult.getPath());
                    fileInfo.setName(uploadResult.getName());
                    fileInfoList.add(fileInfo);
                    // Removing the head changes the caller's list, which is how the recursion
                    // advances to the next path.
                    imageList.remove(0);
                    uploadFile(imageList);
                }
            });
        } else {
            Log.e("javascript", JSON.toJSONString(fileInfoList));
            // Uses the same escaping as onPageFinished, here sent to javacallAddImg.
            webView.loadUrl("javascript:javacallAddImg('" + JSON.toJSONString(fileInfoList).replace("\\", "\\\\").replace("'", "\\'") + "')");
        }
    }

    /**
     * Replaces the WebView's cookies with the app's stored session cookie for the resource root
     * URL. sync() pushes it to storage before the page loads.
     */
    private void setCookie() {
        //同步session
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // All existing cookies are cleared first, so only the stored session cookie remains.
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        cookieManager.setCookie(AppHttpClient.getResourceRootUrl(), PreferenceUtil.getCookie());
        CookieSyncManager.getInstance().sync();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Receives the answer to the ActivityCompat.requestPermissions call in askForPermission.
        // An empty grantResults array, as with an interrupted dialog, counts as a denial.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_RECORD_AUDIO: {
                Log.d("WebView", "PERMISSION FOR AUDIO");
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Grants every resource the page asked for, not only audio.
                    myRequest.grant(myRequest.getResources());
                    webView.loadUrl("");
                } else {
                    myRequest.deny();
                }
                break;
            }


        }
    }

    /**
     * The origin is only logged. If the permission is already held, the stored request is granted
     * at once; otherwise the grant or denial happens in onRequestPermissionsResult.
     */
    public void askForPermission(String origin, String permission, int requestCode) {
        Log.d("WebView", "inside askForPermission for" + origin + "with" + permission);

        if (ContextCompat.checkSelfPermission(getApplicationContext(),
                permission)
                != PackageManager.PERMISSION_GRANTED) {

            // Asked again after an earlier decline too, so the user can still allow recording;
            // onRequestPermissionsResult grants or denies the page's request.
            ActivityCompat.requestPermissions(this,
                    new String[]{permission},
                    requestCode);
        } else {
            myRequest.grant(myRequest.getResources());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The activity is registered with ProjectApp on each resume and unregistered in onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }
}
