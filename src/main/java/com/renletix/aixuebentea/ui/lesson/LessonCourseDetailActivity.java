/*
 * Shows one lesson item: its name, type, study requirement and description, a video, and counts of
 * students who finished it or have not studied it, with a button to remind the latter. initView
 * reads the item, the lesson and a detail flag from the intent, fills the fixed views, puts the
 * description into a fragment, sets up pull-to-refresh and asks for the lesson's groups. That
 * reply builds group tabs and then calls getData, which loads the video and counts for the current
 * groupId. Pulling to refresh and tapping a tab call getData again. groupId is also handed to the
 * feedback list opened from the count rows.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.dialog.CustomMessageTipDialog;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.lesson.Lesson;
import com.renletix.aixuebentea.model.lesson.LessonCourseFeedbackDetail;
import com.renletix.aixuebentea.model.lesson.LessonGroup;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.task.TaskExam;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.task.fregment.TaskExamContentFragment;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class LessonCourseDetailActivity extends BaseTitleBarActivity {
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvType)
    TextView tvType;
    @Bind(R.id.llContent)
    LinearLayout llContent;
    @Bind(R.id.llCount)
    LinearLayout llCount;
    @Bind(R.id.tvFinishCount)
    TextView tvFinishCount;
    @Bind(R.id.tvNotFinishCount)
    TextView tvNotFinishCount;
    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.tvSendMsg)
    TextView tvSendMsg;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.stvStudyRequirement)
    SuperTextView stvStudyRequirement;
    @Bind(R.id.hsvGroup)
    HorizontalScrollView hsvGroup;
    @Bind(R.id.llGroup)
    LinearLayout llGroup;
    private int status = 2;
    private LessonItem lessonItem;
    private boolean showDetail = false;
    private Lesson lesson;
    private LayoutInflater inflater;
    private FragmentManager fm = getSupportFragmentManager();
    /**
     * Zero means no group filter: it stays 0 unless the lesson has more than one group, because
     * tabs, and with them a group choice, are only built in that case.
     */
    private long groupId = 0;
    private List<LessonGroup> lessonGroupList = new ArrayList<>();

    /**
     * Opens the screen in full mode, with the count row and reminder button available.
     */
    public static void actionStart(Context context, Lesson lesson, LessonItem lessonItem) {
        actionStart(context, lesson, lessonItem, false);
    }

    /**
     * Both objects travel as extras and are read back with getSerializableExtra and a cast in
     * initView, so LessonItem and Lesson must be Serializable.
     */
    public static void actionStart(Context context, Lesson lesson, LessonItem lessonItem, boolean showDetail) {
        Intent intent = new Intent(context, LessonCourseDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lessonItem);
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON, lesson);
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON_SHOW_DETAIL, showDetail);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        // Reads lessonItem, which is only set once initView has read the intent; before that the
        // field is null.
        return lessonItem.getName();
    }

    @Override
    protected void initView(Bundle view) {
        Intent intent = getIntent();
        lessonItem = (LessonItem) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        lesson = (Lesson) intent.getSerializableExtra(ConstantsUtil.BUNDLE_LESSON);
        showDetail = intent.getBooleanExtra(ConstantsUtil.BUNDLE_LESSON_SHOW_DETAIL, false);
        inflater = LayoutInflater.from(this);
        tvName.setText(lessonItem.getName());
        tvType.setText(lessonItem.getItemTypeName());
        stvStudyRequirement.setRightString(lessonItem.getStudyRequirementName());
        // Detail mode hides the counts and the reminder button; getData keeps the button hidden in
        // that mode as well.
        if (showDetail) {
            llCount.setVisibility(View.GONE);
            tvSendMsg.setVisibility(View.GONE);
        }
        // initGroup goes last because its reply triggers the first getData, which needs the
        // refresh layout already configured to end its refresh.
        setContent();
        initRefreshLayout();
        initGroup();

    }

    private void initRefreshLayout() {
        // Only the refresh callback does anything; onLoadMore stays empty because load-more is
        // switched off below.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // Content cannot be touched while a refresh is running, so a tab tap cannot start a second
        // request during a pull.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableLoadMore(false);
    }

    private void setContent() {
        if (lessonItem == null) {
            lessonItem = new LessonItem();
        }
        // An empty description is stored back on lessonItem as the placeholder 无, so the fragment
        // always gets some text to show.
        if (StringUtil.isEmpty(lessonItem.getDescribe())) {
            lessonItem.setDescribe("无");
        }
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        Bundle bundle = new Bundle();
        // The description is wrapped as the exam content of a TaskExam so the existing
        // TaskExamContentFragment can render it; replace swaps out whatever is in flContent.
        TaskExam taskExam = new TaskExam();
        taskExam.setExamContent(lessonItem.getDescribe());
        bundle.putSerializable(ConstantsUtil.BUNDLE, taskExam);
        TaskExamContentFragment fragment = new TaskExamContentFragment();
        fragment.setArguments(bundle);
        fragmentTransaction.replace(R.id.flContent, fragment);
        // commitAllowingStateLoss commits even after the activity state was saved instead of
        // throwing, at the risk of losing this change if the state is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }


    private void initGroup() {
        RequestParams params = new RequestParams();
        params.put("id", lessonItem.getLessonId());
        // Groups are requested by lesson id alone; the item id is not sent.
        httpClient.get("/lesson/GetLessonGroupList", params, new HttpBaseHandler<List<LessonGroup>>(this) {
            @Override
            public BaseResult<List<LessonGroup>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<LessonGroup>>>() {
                });
            }

            @Override
            public void onSuccess(List<LessonGroup> result, Header[] headers) {
                lessonGroupList.clear();
                lessonGroupList.addAll(result);
                // Tabs appear only for two or more groups. With groups A (id 5) and B (id 7), tabs
                // A and B are added, A is selected and groupId becomes 5. With a single group the
                // strip is hidden and groupId stays 0.
                if (lessonGroupList != null && lessonGroupList.size() > 1) {
                    for (int i = 0; i < lessonGroupList.size(); i++) {
                        final LessonGroup lessonGroup = lessonGroupList.get(i);
                        // Inflated without a parent, so the layout_ attributes on the item's root
                        // are ignored and llGroup applies its own defaults.
                        View view = inflater.inflate(R.layout.group_tab_item, null);
                        // The tag carries the group id; the click handler reads it back with a
                        // (long) cast, which needs the stored object to be a Long.
                        view.setTag(lessonGroup.getGroupId());
                        TextView tvTag = view.findViewById(R.id.tvTag);
                        tvTag.setText(lessonGroup.getGroupName());
                        if (i == 0) {
                            groupId = lessonGroup.getGroupId();
                            view.setSelected(true);
                        }
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                groupId = (long) v.getTag();
                                // Every tab is cleared first and then the tapped one is selected,
                                // so only one tab shows as selected before the data reloads for
                                // the new groupId.
                                for (int i = 0; i < llGroup.getChildCount(); i++) {
                                    llGroup.getChildAt(i).setSelected(false);
                                }
                                v.setSelected(true);
                                getData();
                            }
                        });
                        llGroup.addView(view);
                    }
                    hsvGroup.setVisibility(View.VISIBLE);
                } else {
                    hsvGroup.setVisibility(View.GONE);
                }
                // Runs in both branches, so the counts load once the group choice is settled,
                // filtered or not.
                getData();
            }
        });
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("lessonId", lessonItem.getLessonId());
        params.put("lessonItemId", lessonItem.getId());
        // With groupId 0 the parameter is left out, so the request covers all students of the
        // item.
        if (groupId != 0) {
            params.put("groupId", groupId);
        }

        httpClient.post("/lesson/GetVideoFeedback", params, new HttpBaseHandler<LessonCourseFeedbackDetail>(this) {
            @Override
            public BaseResult<LessonCourseFeedbackDetail> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<LessonCourseFeedbackDetail>>() {
                });
            }

            @Override
            public void onSuccess(LessonCourseFeedbackDetail result, Header[] headers) {
                // The web view is reconfigured and reloaded on every successful refresh.
                setVideo(result.getVideoUrl());
                // The count is turned into a String first; setText with a bare int would treat it
                // as a string resource id.
                tvFinishCount.setText(result.getLessonUserFeedbackCount().getFinishCount() + "");
                tvNotFinishCount.setText(result.getLessonUserFeedbackCount().getNotStudyCount() + "");
                // Shown only while someone has not studied and the screen is not in detail mode;
                // otherwise hidden. A successful reminder hides it too.
                if (result.getLessonUserFeedbackCount().getNotStudyCount() > 0 && !showDetail) {
                    tvSendMsg.setVisibility(View.VISIBLE);
                } else {
                    tvSendMsg.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                finishRefresh(refreshLayout);
            }
        });
    }

    public void setVideo(String videoUrl) {
        // An empty URL returns early, so whatever page the web view already holds stays on screen.
        if (StringUtil.isEmpty(videoUrl)) {
            return;
        }
        // A relative path gets the resource root in front: "/v/a.mp4" becomes root + "/v/a.mp4".
        if (!videoUrl.startsWith("http")) {
            videoUrl = AppHttpClient.getResourceRootUrl() + videoUrl;
        }
        try {
            // Encoding turns characters such as ":", "/" and "?" into percent escapes, so the
            // whole video URL travels as one videoSrc value; if encoding fails, the unencoded URL
            // is used.
            videoUrl = URLEncoder.encode(videoUrl, "UTF-8");
        } catch (Exception e) {

        }

        // The web view loads a page on the resource root and passes it the video URL as the
        // videoSrc query parameter.
        String url = AppHttpClient.getResourceRootUrl() + "/Home/ShowVideo?videoSrc=" + videoUrl;
        Log.e("url", url);
        WebSettings webSettings = webView.getSettings();
        //如果访问的页面中有Javascript，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);//打开本地缓存，这里打开，下面javascript才能访问localStorage
        webSettings.setDatabaseEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);
        webView.loadUrl(url);
        webView.setWebChromeClient(new WebChromeClient());
        // 设置Web视图
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    protected void setScreenOrientation() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The activity is registered on every resume and removed again on destroy.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    @OnClick({R.id.llFinish, R.id.llNotStudy, R.id.tvSendMsg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llFinish:
                // The finished row passes "2" and the not-studied row "0" as the status argument,
                // each with the current groupId, so the list matches the selected tab.
                LessonUserFeedbackActivity.actionStart(this, lesson, lessonItem, "2", groupId);
                break;
            case R.id.llNotStudy:
                LessonUserFeedbackActivity.actionStart(this, lesson, lessonItem, "0", groupId);
                break;
            case R.id.tvSendMsg:
                sendMsg();
                break;
        }
    }

    private void sendMsg() {
        // Both buttons send the reminder: OK sends the typed tip, cancel sends an empty tip, so
        // closing the dialog still sends it.
        new CustomMessageTipDialog(this, "", new CustomMessageTipDialog.IOnClickListener() {
            @Override
            public void onOK(String customTip) {
                sendUnFinishMsg(customTip);
            }

            @Override
            public void onCancel() {
                sendUnFinishMsg("");
            }
        }).show();
    }

    private void sendUnFinishMsg(String customTip) {
        RequestParams params = new RequestParams();
        params.put("id", lessonItem.getLessonId());
        params.put("itemId", lessonItem.getId());
        // The reminder is sent per lesson and item with no groupId, so it is not limited to the
        // selected tab.
        params.put("customTip", customTip);
        httpClient.post("/lesson/SendItemUnFinishMsg", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                // The button stays hidden until a later getData finds students who have not
                // studied.
                CommonUtils.showToast("提醒成功");
                tvSendMsg.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_course_detail;
    }
}
