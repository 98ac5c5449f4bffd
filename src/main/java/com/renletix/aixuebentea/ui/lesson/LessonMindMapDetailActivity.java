/*
 * Shows how learners responded to one lesson item that uses a mind map. The launch intent carries
 * the lesson, the item and a detail flag. initView fills the header, mounts the item description
 * and sets up pull-to-refresh. It then loads the lesson's groups, and that load leads into
 * getData. getData fetches the mind map id and the finished and not-studied counts for the
 * selected group, then loads the map page into the WebView. groupId is shared by the group tabs,
 * getData and the two count rows, so every request and every opened list uses the tab currently
 * selected.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.renletix.aixuebentea.model.lesson.LessonGroup;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.lesson.LessonMindMap;
import com.renletix.aixuebentea.model.lesson.LessonMindMapFeedbackDetail;
import com.renletix.aixuebentea.model.task.TaskExam;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.task.fregment.TaskExamContentFragment;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class LessonMindMapDetailActivity extends BaseTitleBarActivity {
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
    private LessonItem lessonItem;
    private Lesson lesson;
    private LessonMindMap mindMap;
    /**
     * When true, the page only views results. The count row and the reminder button are hidden in
     * initView, and getData keeps the button hidden.
     */
    private boolean showDetail = false;
    private LayoutInflater layoutInflater;
    private FragmentManager fm = getSupportFragmentManager();
    /**
     * Zero means no group is selected, and getData then leaves groupId out of the request. It gets
     * a real id only when the lesson has more than one group.
     */
    private long groupId = 0;
    private List<LessonGroup> lessonGroupList = new ArrayList<>();

    public static void actionStart(Context context, Lesson lesson, LessonItem lessonItem) {
        actionStart(context, lesson, lessonItem, false);
    }

    /**
     * The three extras are read back under the same keys in initView. Lesson and LessonItem go in
     * as Serializable extras.
     */
    public static void actionStart(Context context, Lesson lesson, LessonItem lessonItem, boolean showDetail) {
        Intent intent = new Intent(context, LessonMindMapDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lessonItem);
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON, lesson);
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON_SHOW_DETAIL, showDetail);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return lessonItem.getName();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_mind_map_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // The extras must be read before setContent, initGroup and getData, because all three
        // dereference lessonItem.
        lessonItem = (LessonItem) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        lesson = (Lesson) intent.getSerializableExtra(ConstantsUtil.BUNDLE_LESSON);
        showDetail = intent.getBooleanExtra(ConstantsUtil.BUNDLE_LESSON_SHOW_DETAIL, false);
        layoutInflater = LayoutInflater.from(this);
        tvName.setText(lessonItem.getName());
        tvType.setText(lessonItem.getItemTypeName());
        stvStudyRequirement.setRightString(lessonItem.getStudyRequirementName());
        // Hiding these views here only sets the starting state. getData sets tvSendMsg's
        // visibility again after each load and also checks showDetail.
        if (showDetail) {
            llCount.setVisibility(View.GONE);
            tvSendMsg.setVisibility(View.GONE);
        }
        setContent();
        initRefreshLayout();
        initGroup();
    }

    private void initRefreshLayout() {
        // A pull-down calls getData, and getData's onFinish calls finishRefresh, so the spinner
        // stops whether the request succeeds or fails.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // The content cannot be touched while a refresh runs. Load-more is turned off, so the
        // empty onLoadMore is never reached.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * The description is wrapped in a TaskExam as its exam content so TaskExamContentFragment can
     * render it into flContent. An item without a description leaves flContent empty.
     * commitAllowingStateLoss lets the transaction go through even if the activity state has
     * already been saved.
     */
    private void setContent() {
        if (lessonItem != null && StringUtil.isNotEmpty(lessonItem.getDescribe())) {
            FragmentTransaction ft = fm.beginTransaction();
            Bundle args = new Bundle();
            TaskExam taskExam = new TaskExam();
            taskExam.setExamContent(lessonItem.getDescribe());
            args.putSerializable(ConstantsUtil.BUNDLE, taskExam);
            TaskExamContentFragment examContentFragment = new TaskExamContentFragment();
            examContentFragment.setArguments(args);
            ft.replace(R.id.flContent, examContentFragment);
            ft.commitAllowingStateLoss();
        }
    }

    private void initGroup() {
        RequestParams params = new RequestParams();
        params.put("id", lessonItem.getLessonId());
        // The group list is loaded first, and the first getData call happens only in its
        // onSuccess, so the first feedback request already knows the default group.
        httpClient.get("/lesson/GetLessonGroupList", params, new HttpBaseHandler<List<LessonGroup>>(this) {
            @Override
            public BaseResult<List<LessonGroup>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<LessonGroup>>>() {
                });
            }

            @Override
            public void onSuccess(List<LessonGroup> data, Header[] headers) {
                lessonGroupList.clear();
                lessonGroupList.addAll(data);
                // Tabs are built only for two or more groups. With zero or one group the strip
                // stays hidden, groupId stays 0 and feedback is fetched for the whole lesson.
                if (lessonGroupList != null && lessonGroupList.size() > 1) {
                    for (int i = 0; i < lessonGroupList.size(); i++) {
                        LessonGroup model = lessonGroupList.get(i);
                        View view = layoutInflater.inflate(R.layout.group_tab_item, null);
                        // The tag holds the group's id so the shared click handler can read it
                        // back with v.getTag(). For example, tapping the tab of a group with id 9
                        // sets groupId to 9.
                        view.setTag(model.getGroupId());
                        TextView tvTag = view.findViewById(R.id.tvTag);
                        tvTag.setText(model.getGroupName());
                        // The first group is the default. For groups with ids 5 and 9, groupId
                        // becomes 5 and the first tab is shown selected before any tap.
                        if (i == 0) {
                            groupId = model.getGroupId();
                            view.setSelected(true);
                        }
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                groupId = (long) v.getTag();
                                // Every tab is deselected before the tapped one is selected, so
                                // exactly one tab looks active. The data is then fetched again for
                                // the new group.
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
                // This call runs in both branches, so the counts and the map load once whether or
                // not tabs were built.
                getData();
            }
        });
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("lessonId", lessonItem.getLessonId());
        params.put("lessonItemId", lessonItem.getId());
        // The group filter is sent only when a group is selected, so with 0 the server gets just
        // the lesson and item ids.
        if (groupId != 0) {
            params.put("groupId", groupId);
        }
        httpClient.post("/lesson/GetMindMapFeedback", params, new HttpBaseHandler<LessonMindMapFeedbackDetail>(this) {
            @Override
            public BaseResult<LessonMindMapFeedbackDetail> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<LessonMindMapFeedbackDetail>>() {
                });
            }

            @Override
            public void onSuccess(LessonMindMapFeedbackDetail data, Header[] headers) {
                // The map is reloaded on every successful fetch, including each refresh and each
                // tab change. The counts are written as plain numbers.
                mindMap = data.getMindMap();
                setMindMap();
                tvFinishCount.setText(data.getLessonUserFeedbackCount().getFinishCount() + "");
                tvNotFinishCount.setText(data.getLessonUserFeedbackCount().getNotStudyCount() + "");
                // The reminder appears only when someone has not studied the item and the page is
                // not in detail mode. Otherwise this handler hides it.
                if (data.getLessonUserFeedbackCount().getNotStudyCount() > 0 && !showDetail) {
                    tvSendMsg.setVisibility(View.VISIBLE);
                } else {
                    tvSendMsg.setVisibility(View.GONE);
                }
            }

            // super.onFinish runs first so the base handler finishes its own work before the
            // refresh indicator is stopped.
            @Override
            public void onFinish() {
                super.onFinish();
                finishRefresh(refreshLayout);
            }
        });
    }

    /**
     * A null map returns early, leaving whatever page the WebView showed before.
     */
    public void setMindMap() {
        if (mindMap == null) {
            return;
        }
        // The page gets the map id as a query parameter and is opened with editing and downloading
        // set to false.
        String url = AppHttpClient.getResourceRootUrl() + "/MindMapDist/index.html?id=" + mindMap.getMindMapId() + "&isEdit=false&isDownload=false";
        Log.e("url", url);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // LOAD_NO_CACHE makes each call fetch the page again instead of reusing a cached copy.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);

        webView.loadUrl(url);
        webView.setWebChromeClient(new WebChromeClient());
        // Returning true after loading the URL in the same view keeps links the page follows
        // inside this WebView.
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
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    /**
     * Both count rows open LessonUserFeedbackActivity with the current groupId. They differ only
     * in the status string, "2" for llFinish and "0" for llNotStudy.
     */
    @OnClick({R.id.llFinish, R.id.llNotStudy, R.id.tvSendMsg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llFinish:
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

    /**
     * The dialog opens with an empty message. Confirming sends the text the user typed. Cancelling
     * still sends the reminder, only with an empty custom tip.
     */
    private void sendMsg() {
        new CustomMessageTipDialog(this, "", new CustomMessageTipDialog.IOnClickListener() {
            @Override
            public void onOK(String content) {
                sendUnFinishMsg(content);
            }

            @Override
            public void onCancel() {
                sendUnFinishMsg("");
            }
        }).show();
    }

    /**
     * The lesson id, item id and custom tip are posted. On success a toast is shown and the button
     * is hidden, so the same reminder cannot be sent again from this screen until the next load
     * shows it again.
     */
    private void sendUnFinishMsg(String tip) {
        RequestParams params = new RequestParams();
        params.put("id", lessonItem.getLessonId());
        params.put("itemId", lessonItem.getId());
        params.put("customTip", tip);
        httpClient.post("/lesson/SendItemUnFinishMsg", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                CommonUtils.showToast("提醒成功");
                tvSendMsg.setVisibility(View.GONE);
            }
        });
    }
}
