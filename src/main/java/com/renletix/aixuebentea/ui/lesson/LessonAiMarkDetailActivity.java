/*
 * Shows one lesson item's completion counts and AI-mark times, optionally split by student group,
 * and lets the teacher remind students who have not studied. The screen is opened through
 * actionStart with a lesson, an item and a showDetail flag. initView reads these extras, then a
 * chain of requests runs in order: group list, then feedback counts, then AI-mark data, then time
 * display. Pull-to-refresh and group-tab taps restart the chain from the feedback counts, with the
 * selected groupId shared across all steps. Taps on the finished or not-studied areas open a
 * per-status user list for the current group.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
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
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.lesson.Lesson;
import com.renletix.aixuebentea.model.lesson.LessonAiMark;
import com.renletix.aixuebentea.model.lesson.LessonAiMarkTime;
import com.renletix.aixuebentea.model.lesson.LessonGroup;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.lesson.LessonUserFeedbackCount;
import com.renletix.aixuebentea.model.task.TaskExam;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.task.fregment.TaskExamContentFragment;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 描述: ai标记详情
 */
public class LessonAiMarkDetailActivity extends BaseTitleBarActivity {
    /**
     * These fields are filled by the generated view binder from the layout ids, and are only
     * usable after binding.
     */
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvType)
    TextView tvType;
    @Bind(R.id.llCount)
    LinearLayout llCount;
    @Bind(R.id.llContent)
    LinearLayout llContent;
    @Bind(R.id.tvFinishCount)
    TextView tvFinishCount;
    @Bind(R.id.tvNotFinishCount)
    TextView tvNotFinishCount;
    @Bind(R.id.tvSendMsg)
    TextView tvSendMsg;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.stvCount)
    SuperTextView stvCount;
    @Bind(R.id.stvStartTime)
    SuperTextView stvStartTime;
    @Bind(R.id.stvEndTime)
    SuperTextView stvEndTime;
    @Bind(R.id.hsvGroup)
    HorizontalScrollView hsvGroup;
    @Bind(R.id.llGroup)
    LinearLayout llGroup;

    private LayoutInflater inflater;
    private int status = 2;
    private Lesson lesson;
    private LessonItem lessonItem;
    private LessonUserFeedbackCount lessonUserFeedbackCount;
    /**
     * When true, the counts area and the reminder button are hidden, and getData keeps the button
     * hidden even when some students have not studied.
     */
    private boolean showDetail = false;
    /**
     * Zero means no group is selected. getData then leaves out the groupId parameter, and setTime
     * matches only time entries whose group id is 0.
     */
    private long groupId = 0;
    private List<LessonGroup> lessonGroupList = new ArrayList<>();
    private FragmentManager fm = getSupportFragmentManager();
    private LessonAiMark lessonAiMark;

    public static void actionStart(Context context, Lesson lesson, LessonItem lessonItem){
        actionStart(context, lesson, lessonItem, false);
    }

    /**
     * Passes the lesson, the item and showDetail as extras; initView reads them back using the
     * same keys.
     */
    public static void actionStart(Context context, Lesson lesson, LessonItem lessonItem, boolean showDetail){
        Intent intent = new Intent(context, LessonAiMarkDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lessonItem);
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON, lesson);
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON_SHOW_DETAIL, showDetail);
        context.startActivity(intent);
    }

    @Override
    protected void setScreenOrientation() {

    }

    /**
     * Reads lessonItem, so it only works once initView has loaded the item from the intent.
     */
    @Override
    protected String getPageTitle() {
        return lessonItem.getName();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_ai_mark_detail;
    }

    /**
     * The extras must be read before anything touches lessonItem, because every request and label
     * depends on it. initGroup comes last because its success callback starts the data chain.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        lesson = (Lesson)intent.getSerializableExtra(ConstantsUtil.BUNDLE_LESSON);
        lessonItem = (LessonItem)intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        showDetail = intent.getBooleanExtra(ConstantsUtil.BUNDLE_LESSON_SHOW_DETAIL, false);
        inflater = LayoutInflater.from(this);
        tvName.setText(lessonItem.getName());
        tvType.setText(lessonItem.getItemTypeName());
        if(showDetail){
            llCount.setVisibility(View.GONE);
            tvSendMsg.setVisibility(View.GONE);
        }
        setContent();
        initRefreshLayout();
        initGroup();
    }

    /**
     * Only onRefresh does anything: it reruns getData, which in turn refreshes the AI-mark data.
     * Load-more is switched off below, so onLoadMore stays empty.
     */
    private void initRefreshLayout(){
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作
        refreshLayout.setDisableContentWhenLoading(true);//是否在加载的时候禁止列表的操作
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * Wraps the item's describe text in a TaskExam so that TaskExamContentFragment can render it
     * in flContent. If the item has no description, nothing is added.
     */
    private void setContent(){
        if(lessonItem != null && StringUtil.isNotEmpty(lessonItem.getDescribe())){
            FragmentTransaction ft = fm.beginTransaction();
            Bundle bundle = new Bundle();
            TaskExam taskExam = new TaskExam();
            taskExam.setExamContent(lessonItem.getDescribe());
            bundle.putSerializable(ConstantsUtil.BUNDLE, taskExam);
            TaskExamContentFragment fragment = new TaskExamContentFragment();
            fragment.setArguments(bundle);
            ft.replace(R.id.flContent, fragment);
            // Allowing state loss means the commit does not throw if the activity state has
            // already been saved.
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Loads the lesson's groups and builds one tab per group, but only when there are at least two
     * groups. With zero or one group the tab strip is hidden and groupId stays 0. In every case it
     * then calls getData once.
     */
    private void initGroup(){
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", lessonItem.getLessonId());
        httpClient.get("/lesson/GetLessonGroupList", requestParams, new HttpBaseHandler<List<LessonGroup>>(this) {
            @Override
            public BaseResult<List<LessonGroup>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<LessonGroup>>>(){});
            }

            @Override
            public void onSuccess(List<LessonGroup> lessonGroupList, Header[] headers) {
                // The activity's list is replaced by the response rather than appended to, so it
                // always mirrors the latest group list.
                LessonAiMarkDetailActivity.this.lessonGroupList.clear();
                LessonAiMarkDetailActivity.this.lessonGroupList.addAll(lessonGroupList);
                if(LessonAiMarkDetailActivity.this.lessonGroupList != null && LessonAiMarkDetailActivity.this.lessonGroupList.size() > 1){
                    for(int i = 0; i < LessonAiMarkDetailActivity.this.lessonGroupList.size(); i++){
                        LessonGroup lessonGroup = LessonAiMarkDetailActivity.this.lessonGroupList.get(i);
                        View groupTabView = inflater.inflate(R.layout.group_tab_item, null);
                        // The tag carries the group id so the click handler can read it back
                        // without keeping a separate index.
                        groupTabView.setTag(lessonGroup.getGroupId());
                        TextView tvTag = groupTabView.findViewById(R.id.tvTag);
                        tvTag.setText(lessonGroup.getGroupName());
                        // The first group becomes the default selection, so the first getData is
                        // already filtered by it.
                        if(i == 0){
                            groupId = lessonGroup.getGroupId();
                            groupTabView.setSelected(true);
                        }
                        // A tap clears the selected state on every tab, marks this one and reloads
                        // the counts for the newly chosen group.
                        groupTabView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                groupId = (long)v.getTag();
                                for(int i = 0; i < llGroup.getChildCount(); i++){
                                    llGroup.getChildAt(i).setSelected(false);
                                }
                                v.setSelected(true);
                                getData();
                            }
                        });
                        llGroup.addView(groupTabView);
                    }
                    hsvGroup.setVisibility(View.VISIBLE);
                }else{
                    hsvGroup.setVisibility(View.GONE);
                }
                getData();
            }
        });
    }

    /**
     * Asks for the finished and not-studied counts of this item, filtered by groupId when one is
     * selected. On success it chains into getLessonAiMark, so the AI-mark times are refreshed for
     * the same group.
     */
    private void getData(){
        RequestParams requestParams = new RequestParams();
        requestParams.put("lessonId", lessonItem.getLessonId());
        requestParams.put("lessonItemId", lessonItem.getId());
        if(groupId != 0){
            requestParams.put("groupId", groupId);
        }
        httpClient.post("/lesson/GetFeedbackCount", requestParams, new HttpBaseHandler<LessonUserFeedbackCount>(this) {
            @Override
            public BaseResult<LessonUserFeedbackCount> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<LessonUserFeedbackCount>>(){});
            }

            @Override
            public void onSuccess(LessonUserFeedbackCount lessonUserFeedbackCount, Header[] headers) {
                // Concatenating with an empty string turns the count into a CharSequence, so
                // setText never treats it as a resource id.
                tvFinishCount.setText("" + lessonUserFeedbackCount.getFinishCount());
                tvNotFinishCount.setText("" + lessonUserFeedbackCount.getNotStudyCount());
                // The button is shown only while someone has not studied, otherwise hidden. A
                // successful reminder hides it too.
                if(lessonUserFeedbackCount.getNotStudyCount() > 0 && !showDetail){
                    tvSendMsg.setVisibility(View.VISIBLE);
                } else {
                    tvSendMsg.setVisibility(View.GONE);
                }
                // Called only after the counts succeed, so the AI-mark data is never fetched on
                // its own.
                getLessonAiMark();
            }

            // Stops the pull-to-refresh animation once the request completes, so a refresh
            // triggered by the user does not spin forever.
            @Override
            public void onFinish() {
                super.onFinish();
                finishRefresh(refreshLayout);
            }

        });
    }

    /**
     * Gets the item's AI-mark data. A null result leaves the count and times as they were;
     * otherwise the result is stored for setTime.
     */
    private void getLessonAiMark(){
        RequestParams requestParams = new RequestParams();
        requestParams.put("lessonItemId", lessonItem.getId());
        httpClient.post("/lesson/GetItemAiMark", requestParams, new HttpBaseHandler<LessonAiMark>(this) {
            @Override
            public BaseResult<LessonAiMark> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<LessonAiMark>>(){});
            }

            @Override
            public void onSuccess(LessonAiMark lessonAiMark, Header[] headers) {
                super.onSuccess(lessonAiMark, headers);
                if(lessonAiMark != null){
                    stvCount.setRightString("" + lessonAiMark.getCount());
                    LessonAiMarkDetailActivity.this.lessonAiMark = lessonAiMark;
                    setTime();
                }
            }
        });
    }

    /**
     * Shows the start and end time of the first entry whose group id equals groupId. For example,
     * with groupId 5 and entries for groups 3 and 5, the second entry is shown. If no entry
     * matches, the labels keep their earlier text.
     */
    private void setTime(){
        if(lessonAiMark.getLessonAiMarkTimeList() != null && lessonAiMark.getLessonAiMarkTimeList().size() > 0){
            for(LessonAiMarkTime lessonAiMarkTime : lessonAiMark.getLessonAiMarkTimeList()){
                if(lessonAiMarkTime.getGroupId() == groupId){
                    stvStartTime.setRightString(lessonAiMarkTime.getStartTimeStr());
                    stvEndTime.setRightString(lessonAiMarkTime.getEndTimeStr());
                    break;
                }
            }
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

    /**
     * The status string passed to the user list is "2" for the finished area and "0" for the
     * not-studied area. Both also pass the currently selected groupId.
     */
    @OnClick({R.id.llFinish, R.id.llNotStudy, R.id.tvSendMsg})
    public void onClick(View v){
        switch (v.getId()){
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
     * Both dialog outcomes send the reminder: OK sends the text typed by the user, while cancel
     * sends an empty customTip.
     */
    private void sendMsg(){
        CustomMessageTipDialog dialog = new CustomMessageTipDialog(this, "", new CustomMessageTipDialog.IOnClickListener() {
            @Override
            public void onOK(String customTip) {
                sendUnFinishMsg(customTip);
            }

            @Override
            public void onCancel() {
                sendUnFinishMsg("");
            }
        });
        dialog.show();
    }

    /**
     * Sends the reminder for this lesson and item. On success it shows a toast and hides the
     * button until a later getData shows it again.
     */
    private void sendUnFinishMsg(String customTip){
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", lessonItem.getLessonId());
        requestParams.put("itemId", lessonItem.getId());
        requestParams.put("customTip", customTip);
        httpClient.post("/lesson/SendItemUnFinishMsg", requestParams, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>(){});
            }

            @Override
            public void onSuccess(String s, Header[] headers) {
                CommonUtils.showToast("提醒成功");
                tvSendMsg.setVisibility(View.GONE);
            }
        });
    }
}
