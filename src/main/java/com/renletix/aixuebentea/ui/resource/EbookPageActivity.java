/*
 * Hosts an ebook page editor: a WebView loads the server's mobile edit page for the ebook passed
 * in the Intent, and the native toolbar drives that page by running functions on layui.editPage
 * through call. Adding media opens pickers or other activities with request codes 1, 2, 4 and 8.
 * onActivityResult uploads the chosen file or reads the chosen course, and each upload callback
 * passes the resulting server path back into the page. In the other direction the page calls
 * WebHost, exposed to its scripts as android, to report the page counter, open a preview, show
 * toasts, confirm deletions and open the text dialog.
 */
package com.renletix.aixuebentea.ui.resource;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.boardcastreceiver.UploadSuccessReceiver;
import com.renletix.aixuebentea.dialog.UploadDialog;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.UploadResult;
import com.renletix.aixuebentea.model.resource.Course;
import com.renletix.aixuebentea.model.resource.Ebook;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.common.FileBrowserActivity;
import com.renletix.aixuebentea.ui.common.VideoFileActivity;
import com.renletix.aixuebentea.ui.common.WebViewActivity;
import com.renletix.aixuebentea.ui.resource.dialog.EbookTextDialog;
import com.renletix.aixuebentea.ui.task.SelectCourseActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.ImageSelectorUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.adapter.simple.XUISimpleAdapter;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class EbookPageActivity extends BaseTitleBarActivity {
    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.tvPage)
    TextView tvPage;
    @Bind(R.id.ebookCategory)
    ImageView ebookCategory;
    /**
     * Read from the Intent in initView; its id builds both the edit and the preview URL, and its
     * name is used as the title.
     */
    private Ebook ebook;
    /**
     * Registered at the end of initView and handed back to UploadSuccessReceiver.unregister in
     * onDestroy.
     */
    private UploadSuccessReceiver uploadReceiver;
    /**
     * Both counters start at 1 and are overwritten by WebHost.setPageNumber whenever the page
     * reports a change; pageNumber then picks the start page of the preview URL.
     */
    int pageNumber = 1;
    int totalNumber = 1;
    /**
     * Created on first use by either the toolbar or the page and reused afterwards; later uses
     * call reset() or set(...) on it instead of building a new dialog.
     */
    EbookTextDialog ebookTextDialog;

    /**
     * initView reads the ebook back with getSerializableExtra under the same ConstantsUtil.BUNDLE
     * key.
     */
    public static void actionStart(Context context, Ebook ebook) {
        Intent intent = new Intent(context, EbookPageActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, ebook);
        context.startActivity(intent);
    }


    @Override
    protected String getPageTitle() {
        return ebook.getName();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Runs before loadUrl further down so that the first request for the edit page already
        // carries the stored cookie.
        setCookie();

        ebook = (Ebook)getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // With LOAD_NO_CACHE every load goes to the network, so the page always shows the version
        // currently held by the server.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // A wide viewport combined with overview mode scales the page to the screen width; the
        // following lines turn zooming off.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);
        webView.setWebChromeClient(new WebChromeClient());
        // Methods of WebHost marked with JavascriptInterface become callable from the page as
        // android.method(...); they run on a WebView background thread, not the main thread.
        webView.addJavascriptInterface(new WebHost(), "android");
        // setMixedContentMode exists only from API 21; this mode lets a page loaded over https
        // also load http resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // For example, ebook id 42 gives <resource root>/tea/ebook/editpagemobile/42.
        String url = AppHttpClient.getResourceRootUrl() + "/tea/ebook/editpagemobile/" + ebook.getId();
        webView.loadUrl(url);
        webView.setWebChromeClient(new WebChromeClient());
        // Returning true after loading the URL in the same view keeps every link navigation inside
        // this WebView.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                WebView.HitTestResult htr = ((WebView)v).getHitTestResult();
                if (htr.getType() != WebView.HitTestResult.IMAGE_TYPE) {
                    return false;
                }
                DownloadUtil.downloadOrOpen(EbookPageActivity.this, htr.getExtra());
                return true;
            }
        });

        // Files the page offers as downloads are handed by URL to DownloadUtil.downloadOrOpen.
        webView.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
               DownloadUtil.downloadOrOpen(EbookPageActivity.this, url);
            }
        });

        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // ACTION_UP of the back key falls through to return false.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {//只处理按下的动作
                    if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {//如果有上个页面
                        webView.goBack();//就退到上个页面
                        return true;//不要让父类继续处理
                    }
                }
                // With no page history, or for any other key, the event is left to the activity,
                // so back then closes the screen.
                return false;
            }
        });

        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes each long press, so the WebView's default long-press
                // handling does not run.
                return true;
            }
        });

        uploadReceiver = UploadSuccessReceiver.register(this, new UploadDialog.UploadSuccessListener() {
            @Override
            public void uploadSuccess(UploadResult uploadResult) {
                // JSONObject.quote wraps the path in double quotes and escapes quotes and
                // backslashes, so any path yields a valid JavaScript string argument.
                call("addAudio(" + JSONObject.quote(uploadResult.getPath()) + ")");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // ProjectApp.addActivity runs on every resume; the matching removeActivity is in
        // onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
        // Must pair with the register call in initView using the same receiver instance.
        UploadSuccessReceiver.unregister(this, uploadReceiver);
    }

    @OnClick({R.id.firstBut, R.id.lastBut, R.id.preBut, R.id.nextBut, R.id.ebookAudio, R.id.ebookCategory, R.id.ebookImage, R.id.ebookText, R.id.ebookVideo, R.id.ebookPriview, R.id.ebookSave})
    public void onClick(View v) {
        // The four navigation buttons and the preview and save buttons map directly onto page
        // functions; the media buttons first collect input natively.
        switch (v.getId()) {
            case R.id.firstBut:
                call("toFirst()");
                break;
            case R.id.lastBut:
                call("toLast()");
                break;
            case R.id.preBut:
                call("toPre()");
                break;
            case R.id.nextBut:
                call("toNext()");
                break;
            case R.id.ebookCategory:
                // The tag holds the toggle state as "1" or "0", so the view needs a tag from the
                // start. For example, a tag of "1" becomes "0" and shows the plain bookmark icon;
                // either way the page's tooglePage() is then called.
                if (ebookCategory.getTag().toString().equals("1")) {
                    ebookCategory.setTag("0");
                    ebookCategory.setImageResource(R.drawable.ebook_bookmark);
                } else {
                    ebookCategory.setTag("1");
                    ebookCategory.setImageResource(R.drawable.ebook_bookmark_selected);
                }
                call("tooglePage()");
                break;
            case R.id.ebookImage:
                // An empty list means nothing is preselected; one image at most is returned under
                // request code 1 and handled in onActivityResult.
                List<LocalMedia> selectList = new ArrayList<>();
                ImageSelectorUtil.getPictureSelector(this)
                        .selectionMedia(selectList)
                        .previewImage(false)
                        .isCamera(true)
                        .maxSelectNum(1)
                        .forResult(1);
                break;
            case R.id.ebookText:
                // A new dialog opens empty with size 12, colour #000000 and isEdit false; a reused
                // one is cleared with reset().
                if (ebookTextDialog == null) {
                    ebookTextDialog = new EbookTextDialog(this, "", 12, "#000000", false, new EbookTextDialog.IOnSaveListener() {
                        @Override
                        public void save(String content, int fontSize, String color, boolean isEdit) {
                            saveText(content, fontSize, color, isEdit);
                        }
                    });
                } else {
                    ebookTextDialog.reset();
                }
                ebookTextDialog.show();
                break;
            case R.id.ebookAudio:
                XUISimplePopup popupAudio = new XUISimplePopup(mContext, new String[]{mContext.getString(R.string.dl_msg_local_upload), mContext.getString(R.string.Recording)});
                popupAudio.create(0, new XUISimplePopup.OnPopupItemClickListener() {
                    @Override
                    public void onItemClick(XUISimpleAdapter adapter, AdapterItem item, int position) {
                        // Items are told apart by comparing their titles with the same string
                        // resources used to build the popup.
                        if (item.getTitle().equals(mContext.getString(R.string.dl_msg_local_upload))) {
                            // Request code 4 is matched in onActivityResult, which uploads the
                            // chosen file as audio.
                            FileBrowserActivity.actionStartForResult(EbookPageActivity.this, 4, false,false,true,false,false, false);
                        } else if (item.getTitle().equals(mContext.getString(R.string.Recording))){
                            UploadDialog.voice(EbookPageActivity.this, 31);
                        }
                    }
                }).setHasDivider(true).show(v);
                break;
            case R.id.ebookVideo:
                XUISimplePopup popupVideo = new XUISimplePopup(mContext, new String[]{mContext.getString(R.string.dl_msg_local_upload), mContext.getString(R.string.course)});
                popupVideo.create(0, new XUISimplePopup.OnPopupItemClickListener() {
                    @Override
                    public void onItemClick(XUISimpleAdapter adapter, AdapterItem item, int position) {
                        if (item.getTitle().equals(mContext.getString(R.string.dl_msg_local_upload))) {
                            // Request code 2 returns a local video file, and request code 8 below
                            // returns a selected course.
                            VideoFileActivity.actionStartForResult(mContext, 2);
                        } else if (item.getTitle().equals(mContext.getString(R.string.course))) {
                            List<Course> selectedCourseList = new ArrayList<>();
                            SelectCourseActivity.actionStartForResult(EbookPageActivity.this, selectedCourseList, true, 8);
                        }
                    }
                }).setHasDivider(true).show(v);
                break;
            case R.id.ebookPriview:
                call("preview()");
                break;
            case R.id.ebookSave:
                call("save()");
                break;
        }
    }

    /**
     * Sends either editText or addText with the same arguments; for example, content He said "hi",
     * size 14, colour #ff0000 and isEdit false run addText("He said \"hi\"",14, "#ff0000").
     */
    private void saveText(String content, int fontSize, String color, boolean isEdit) {
        // the text is passed as an escaped JS string literal
        if (isEdit) {
            call("editText(" + JSONObject.quote(content) + "," + fontSize + ", " + JSONObject.quote(color) + ")");
        } else {
            call("addText(" + JSONObject.quote(content) + "," + fontSize + ", " + JSONObject.quote(color) + ")");
        }
    }

    private void setCookie() {
        // All existing cookies, including session cookies, are removed before the cookie kept by
        // PreferenceUtil is set for the resource root URL, so that is the only cookie sent from
        // this store.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        cookieManager.setCookie(AppHttpClient.getResourceRootUrl(), PreferenceUtil.getCookie());
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Runs the page function without waiting for its result.
     */
    private void call(String fun) {
        call(fun, null);
    }

    private void call(String fun, ValueCallback<String> callback) {
        // The string is evaluated as the page's script; for example, call("toNext()") runs
        // layui.editPage.toNext(). evaluateJavascript has to be called on the main thread, so
        // calls that start in WebHost are posted to a view first.
        webView.evaluateJavascript("javascript:layui.editPage." + fun, callback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        Log.i("UploadDialog", "requestCode:" + requestCode + " resultCode:" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves the page unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Only the first item is used, which matches the limit of one image set when
                    // the picker was opened.
                    List<LocalMedia> selectResult = PictureSelector.obtainMultipleResult(data);
                    if (selectResult.size() > 0) {
                        uploadImage(selectResult.get(0).getPath());
                    }
                    break;
                case 2:
                    String path = VideoFileActivity.getPath(data);
                    uploadVideo(path);
                    break;
                case 4:
                    String select = FileBrowserActivity.getPath(data);
                    if (StringUtil.isNotEmpty(select)) {
                        uploadAudio(select);
                    }
                    break;
                case 8:
                    // The course list comes back under the same BUNDLE key used for extras in this
                    // activity.
                    List<Course> courseList = (List<Course>)data.getSerializableExtra(ConstantsUtil.BUNDLE);
                    if(courseList != null && courseList.size() > 0) {
                        Course course = courseList.get(0);
                        // The id is sent only for a course type other than 0; for example, type 2
                        // with id 57 runs addVideo("<path>", 57,2), while type 0 sends 0 as the
                        // id.
                        call("addVideo(" + JSONObject.quote(course.getFilePath()) + ", " + (course.getCourseType() != 0 ? course.getId() : 0) + "," + course.getCourseType() + ")");
                    }
                    break;
            }
        }
    }

    private void uploadImage(String path) {
        // UploadDialog carries out the upload, and its callback passes the stored server path to
        // the page.
        UploadDialog.uploadFile(this, path, 31, new UploadDialog.UploadSuccessListener() {
            @Override
            public void uploadSuccess(UploadResult uploadResult) {
                call("addImage(" + JSONObject.quote(uploadResult.getPath()) + ")");
            }
        });
    }

    private void uploadVideo(String path) {
        UploadDialog.uploadFile(this, path, 31, new UploadDialog.UploadSuccessListener() {
            @Override
            public void uploadSuccess(UploadResult uploadResult) {
                // A directly uploaded video sends 0 for both id and type, the same shape as a
                // course of type 0 in onActivityResult.
                call("addVideo(" + JSONObject.quote(uploadResult.getPath()) + ", 0, 0)");
            }
        });
    }

    private void uploadAudio(String path) {
        UploadDialog.uploadFile(this, path, 31, new UploadDialog.UploadSuccessListener() {
            @Override
            public void uploadSuccess(UploadResult uploadResult) {
                call("addAudio(" + JSONObject.quote(uploadResult.getPath()) + ", 0)");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ebook_page;
    }

    /**
     * The page calls these methods on a WebView background thread, so any method that touches
     * views or runs script posts its work to the main thread.
     */
    public class WebHost {
        @JavascriptInterface
        public void setPageNumber(final int pageNumber, final int totalNumber) {
            // The counters are written from the background thread and read later by preview().
            EbookPageActivity.this.pageNumber = pageNumber;
            EbookPageActivity.this.totalNumber = totalNumber;
            tvPage.post(new Runnable() {
                @Override
                public void run() {
                    // For example, page 3 of 10 shows as 3/10.
                    tvPage.setText(pageNumber + "/" + totalNumber);
                }
            });
        }

        @JavascriptInterface
        public void preview() {
            // For example, ebook id 42 while on page 3 opens <resource
            // root>/tea/ebook/preview/42?pageCount=1&pageNumber=3.
            WebViewActivity.actionStart(mContext, AppHttpClient.getResourceRootUrl() + "/tea/ebook/preview/" + ebook.getId() + "?pageCount=1&pageNumber=" + EbookPageActivity.this.pageNumber, ebook.getName());
        }

        @JavascriptInterface
        public void alert(final String msg) {
            CommonUtils.showToast(msg);
        }

        @JavascriptInterface
        public void deleteElement() {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    // Yes dismisses the dialog and then asks the page to run deleteItem(); No only
                    // dismisses it.
                    DialogLoader.getInstance().showConfirmDialog(EbookPageActivity.this.mContext, EbookPageActivity.this.mContext.getString(R.string.tip_delete_confirm),
                            EbookPageActivity.this.mContext.getString(R.string.yes), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    call("deleteItem()");
                                }
                            }, EbookPageActivity.this.mContext.getString(R.string.no), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                }
            });
        }

        @JavascriptInterface
        public void openTextDialog(final String text, final int fontSize, final String fontColor) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    // On first use the dialog is created with isEdit true and the page's text,
                    // size and colour; a reused dialog gets these values through set(...).
                    if (ebookTextDialog == null) {
                        ebookTextDialog = new EbookTextDialog(EbookPageActivity.this, text, fontSize, fontColor, true, new EbookTextDialog.IOnSaveListener() {
                            @Override
                            public void save(String content, int fontSize, String color, boolean isEdit) {
                                saveText(content, fontSize, color, isEdit);
                            }
                        });
                    } else {
                        ebookTextDialog.set(text, fontSize, fontColor);
                    }
                    ebookTextDialog.show();
                }
            });

        }
    }
}
