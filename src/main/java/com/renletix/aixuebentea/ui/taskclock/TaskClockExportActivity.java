/*
 * Shows a task clock's feedback for one date period in a WebView, lets the user step between
 * periods, filter by group and by user name, and export a file. actionStart passes the TaskClock
 * as a serializable extra, and initView reads it before issuing the first request. Changing the
 * period, group or search text calls getData, which posts the current date. Its reply refills the
 * group list, the previous and next dates and the period bounds, and then loadData builds the page
 * URL and passes it to loadWebView. The export row posts the same filters to a separate endpoint
 * and opens the returned path under the resource root.
 */
package com.renletix.aixuebentea.ui.taskclock;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.taskclock.TaskClock;
import com.renletix.aixuebentea.model.taskclock.TaskClockFeedback;
import com.renletix.aixuebentea.model.taskclock.TaskClockFeedbackCountDetail;
import com.renletix.aixuebentea.model.taskclock.TaskClockGroup;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TaskClockExportActivity extends BaseTitleBarActivity {
    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.stvGroup)
    SuperTextView stvGroup;
    @Bind(R.id.tvDate)
    TextView tvDate;
    @Bind(R.id.imgPre)
    ImageView imgPre;
    @Bind(R.id.imgNext)
    ImageView imgNext;
    @Bind(R.id.etSearch)
    EditText etSearch;
    /**
     * These fields hold the current period state. date starts empty, so the first request sends an
     * empty date. preDate and nextDate are copied from the latest reply and are read only when the
     * matching arrow is tapped.
     */
    private String preDate = "";
    private String nextDate = "";
    private String date = "";
    /**
     * Nothing here sets zoom, so loadWebView turns off both built-in zoom and pinch support.
     */
    private boolean zoom=false;
    /**
     * These are the period bounds from the latest getData reply. They are appended unchanged to
     * the page URL as startDate and endDate.
     */
    private String startDateOfPeriodStr="";
    private String endDateOfPeriodStr="";
    TaskClock taskClock;
    /**
     * groupList is replaced on every successful getData. selectGroup is null when no group filter
     * is active, and it is matched by group id rather than by object identity.
     */
    private List<TaskClockGroup> groupList = new ArrayList<>();
    private TaskClockGroup selectGroup;

    public static void actionStart(Context context, TaskClock taskClock) {
        Intent intent=new Intent(context,TaskClockExportActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE,taskClock);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        // The title is the task clock name plus a fixed suffix, so a clock named Reading gives
        // "Reading - 导出".
        return taskClock.getName()+" - "+"导出";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // This must come first because the title, getData, loadData and export all read taskClock.
        taskClock = (TaskClock) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        stvGroup.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                if (selectGroup != null) {
                    selectGroup = null;
                    stvGroup.setRightString(getString(R.string.not_set));
                    stvGroup.setRightIcon(R.drawable.add);
                } else {
                    stvGroup.performClick();
                }
            }
        });
        // When a group is selected, the right icon acts as a clear button (it shows icon_clear
        // then) and reloads without the group. When no group is set, it forwards to performClick,
        // which reaches the stvGroup case of onClick and opens the picker.
        stvGroup.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                if (selectGroup != null) {
                    selectGroup = null;
                    stvGroup.setRightString(getString(R.string.not_set));
                    stvGroup.setRightIcon(R.drawable.add);
                    getData();
                } else {
                    stvGroup.performClick();
                }
            }
        });
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Focus is dropped first so that showKeyBoard's requestFocus takes effect again
                // before the soft input is shown.
                etSearch.clearFocus();
                showKeyBoard(view);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action reloads and hides the keyboard. Returning
                // false for any other action lets the field apply its default handling.
                if(actionId==EditorInfo.IME_ACTION_SEARCH){
                    getData();
                    hideKeyBoard(etSearch);
                    return true;
                }
                return false;
            }
        });
        getData();
    }

    @Override
    public void showKeyBoard(View view) {
        // If the input service lookup returns null, nothing happens and the field does not take
        // focus.
        InputMethodManager im = (InputMethodManager)view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (im != null) {
            view.requestFocus();
            im.showSoftInput(view, 0);
        }
    }

    public void hideKeyBoard(View view) {
        InputMethodManager im = (InputMethodManager)view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (im != null) {
            im.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // Focus is cleared even when no input service was found, so the cursor leaves the search
        // field after a search.
        etSearch.clearFocus();
    }

    /**
     * This runs after every successful getData, so settings and listeners are applied again on
     * each reload before the page loads.
     */
    private void loadWebView(String url) {
        WebSettings websettings = webView.getSettings();
        websettings.setJavaScriptEnabled(true);
        websettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置 false 后禁止访问本地任何文件，包括assets目录下的文件
        websettings.setAllowFileAccess(true);
        websettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置缓存模式 默认不读取缓存
        websettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 设置DOM存储API权限，供Javascript使用
        websettings.setDomStorageEnabled(true);
        // 开启database支持
        websettings.setDatabaseEnabled(true);
        // 设置当前视窗大小等同于WebView的大小
        websettings.setUseWideViewPort(true);
        // A wide viewport together with overview mode scales the page to the WebView's width.
        websettings.setLoadWithOverviewMode(true);
        websettings.setBuiltInZoomControls(this.zoom);
        websettings.setSupportZoom(this.zoom);
        websettings.setDisplayZoomControls(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 5.0以上允许https页面中加载http图片等被动内容(5.0以下默认允许，5.0+默认禁止)
            websettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.loadUrl(url);
        webView.setWebChromeClient(new WebChromeClient());
        //如果需要页面中的链接打开新web页面则需要重写WebViewClient类
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links on a non-app host go to an external viewer; for example, a tel: link has
                // no http scheme and takes this branch. If no app can handle the link, it is only
                // logged, and the WebView still reports the URL as handled.
                if (!isAppPage(url)) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        Log.w("TaskClockExport", "no activity for url: " + url);
                    }
                    return true;
                }
                // Links on the API or resource host stay inside this WebView, so the back key can
                // return to earlier pages.
                view.loadUrl(url);
                return true;
            }
        });
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                WebView.HitTestResult result = ((WebView) view).getHitTestResult();
                int type = result.getType();
                switch (type) {
                    case WebView.HitTestResult.PHONE_TYPE: // 处理拨号
                        return false;
                    case WebView.HitTestResult.EMAIL_TYPE: // 处理Email
                        return false;
                    case WebView.HitTestResult.GEO_TYPE: // 地图类
                        return false;
                    case WebView.HitTestResult.SRC_ANCHOR_TYPE: // 超链接
                        return false;
                    // A long press on an image downloads or opens its source URL and consumes the
                    // event. Phones, emails, maps, links and any other type return false and get
                    // the default handling.
                    case WebView.HitTestResult.IMAGE_TYPE: // 处理长按事件
                        String path = result.getExtra();
                        DownloadUtil.downloadOrOpen(TaskClockExportActivity.this, path);
                        break;

                    default:
                        return false;
                }
                return true;
            }
        });
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Any download the page starts is sent to the same helper, using only its URL and
                // ignoring the MIME type and length.
                DownloadUtil.downloadOrOpen(TaskClockExportActivity.this, url);
            }
        });
        //设置返回键
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_DOWN stops the matching ACTION_UP from triggering a second
                // goBack. When there is no history, the back key passes on to the activity.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
                        webView.goBack();
                        return true;//消耗掉该事件，不再传递
                    }
                }
                return false;
            }
        });
        // Page scripts reach the object as injectedObject and can call only its methods marked
        // with JavascriptInterface.
        webView.addJavascriptInterface(new MyJavascriptInterface(this), "injectedObject");
        webView.setOnLongClickListener(new View.OnLongClickListener(){
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    private boolean isAppPage(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (host == null || scheme == null
                || !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
            return false;
        }
        return host.equalsIgnoreCase(Uri.parse(AppHttpClient.getApiUrl()).getHost())
                || host.equalsIgnoreCase(Uri.parse(AppHttpClient.getResourceRootUrl()).getHost());
    }

    public class MyJavascriptInterface {
        private Context context;

        public MyJavascriptInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void showDetail(String userId, String userName, String msg) {
            User user = new User();
            user.setId(Long.parseLong(userId));
            user.setName(userName);
            Log.i("TaskClockUser","userId:"+userId);
            TaskClockUserFinishActivity.actionStart(TaskClockExportActivity.this,taskClock, user,msg,msg);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    @OnClick({R.id.stvGroup,R.id.imgPre,R.id.imgNext,R.id.llExport})
    public void onClick(View view){
        switch(view.getId()){
            case R.id.stvGroup://选择小组
                // The names array follows the same order as groupList, so the dialog's position
                // maps straight back to a group. The preselected row defaults to 0 when no group
                // is chosen.
                String[] groupList = new String[this.groupList.size()];
                int index = 0;
                for (int i = 0; i < this.groupList.size(); i++) {
                    groupList[i] = this.groupList.get(i).getGroupName();
                    if (this.selectGroup != null && this.selectGroup.getGroupId() == this.groupList.get(i).getGroupId()) {
                        index = i;
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(this, getString(R.string.select_group), groupList, index, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A position past the list's end closes the dialog without changing the
                        // selection.
                        if (which >= TaskClockExportActivity.this.groupList.size()) {
                            return;
                        }
                        // Picking the group that is already selected changes nothing and does not
                        // send a new request.
                        if (selectGroup == null || selectGroup.getGroupId() != TaskClockExportActivity.this.groupList.get(which).getGroupId()) {
                            selectGroup = TaskClockExportActivity.this.groupList.get(which);
                            stvGroup.setRightString(selectGroup.getGroupName());
                            stvGroup.setRightIcon(R.drawable.icon_clear);
                            getData();
                        }
                    }
                }, getString(R.string.yes),getString(R.string.no));
                break;
            case R.id.imgPre:
                // preDate comes from the last reply. The arrow is hidden whenever the reply has no
                // previous period, so an out-of-date value cannot be tapped.
                date = preDate;
                getData();
                break;
            case R.id.imgNext:
                date = nextDate;
                getData();
                break;
            case R.id.llExport:
                export();
                break;
        }
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("taskClockId", taskClock.getId());
        params.put("date", this.date);
        httpClient.post("/taskClock/GetTaskClockFeedbackPeriod", params, new HttpBaseHandler<TaskClockFeedbackCountDetail<List<TaskClockFeedback>>>(this) {
            @Override
            public BaseResult<TaskClockFeedbackCountDetail<List<TaskClockFeedback>>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<TaskClockFeedbackCountDetail<List<TaskClockFeedback>>>>() {});
            }

            @Override
            public void onSuccess(TaskClockFeedbackCountDetail<List<TaskClockFeedback>> taskClockFeedbackCountDetail, Header[] headers) {
                // The list is cleared and refilled so it mirrors this reply exactly, which keeps
                // the dialog positions in line with it.
                groupList.clear();
                groupList.addAll(taskClockFeedbackCountDetail.getTaskClock().getGroupList());
                // The group selector appears only when there are at least two groups. With zero or
                // one group there is nothing to choose, so it is hidden.
                if(groupList.size()>1){
                    stvGroup.setVisibility(View.VISIBLE);
                }else{
                    stvGroup.setVisibility(View.GONE);
                }
                // nextDate is updated only when a next period exists. Otherwise it keeps its old
                // value while its arrow is hidden.
                if (taskClockFeedbackCountDetail.showNext()) {
                    imgNext.setVisibility(View.VISIBLE);
                    nextDate = taskClockFeedbackCountDetail.getNextDate();
                } else {
                    imgNext.setVisibility(View.GONE);
                }
                if (taskClockFeedbackCountDetail.showPre()) {
                    imgPre.setVisibility(View.VISIBLE);
                    preDate = taskClockFeedbackCountDetail.getPreDate();
                } else {
                    imgPre.setVisibility(View.GONE);
                }
                startDateOfPeriodStr = taskClockFeedbackCountDetail.getStartDateOfPeriodStr();
                endDateOfPeriodStr = taskClockFeedbackCountDetail.getEndDateOfPeriodStr();
                tvDate.setText(taskClockFeedbackCountDetail.getPeriodDateStr());
                // This runs after the period bounds are stored, because loadData reads them to
                // build the URL.
                loadData();
            }
        });
    }

    private void loadData() {
        // With id 7, group 3, search "a b" and bounds S and E, the URL becomes the API URL plus
        // /taskClock/Export?taskClockId=7&groupId=3&userName=a%20b&startDate=S&endDate=E.
        String url=AppHttpClient.getApiUrl()+"/taskClock/Export?taskClockId="+taskClock.getId();
        if(selectGroup!=null){
            url+="&groupId="+selectGroup.getGroupId();
        }
        // 搜索内容需编码，避免特殊字符破坏查询参数
        url+="&userName="+Uri.encode(etSearch.getText().toString());
        // The period bounds are appended without encoding, exactly as the server sent them.
        url+="&startDate="+startDateOfPeriodStr;
        url+="&endDate="+endDateOfPeriodStr;
        loadWebView(url);
    }

    /**
     * Unlike loadData, this sends the selected date rather than the period bounds. The search text
     * goes as a plain form field, and RequestParams encodes it.
     */
    private void export(){
        RequestParams params=new RequestParams();
        params.put("taskClockId",taskClock.getId());
        params.put("date",date);
        params.put("userName",etSearch.getText().toString());
        if(selectGroup!=null){
            params.put("groupId",selectGroup.getGroupId());
        }
        httpClient.post("/taskClock/ExportCountDetail", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {});
            }

            @Override
            public void onSuccess(String path, Header[] headers) {
                // The server returns a path relative to the resource root, so it is joined to that
                // root before the file is downloaded or opened.
                DownloadUtil.downloadOrOpen(TaskClockExportActivity.this, AppHttpClient.getResourceRootUrl()+path);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_taskclock_export;
    }
}
