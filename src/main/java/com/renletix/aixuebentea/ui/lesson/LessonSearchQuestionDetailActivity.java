/*
 * Shows one lesson item's search-question detail: its name, type and description, finished and
 * not-studied counts, and the question count and time window. initView reads the intent extras,
 * renders the item, then initGroup fetches the lesson's groups, builds selectable tabs when there
 * is more than one, and calls getData. getData fetches the feedback counts and on success chains
 * to getLessonSearchQuestion, whose setTime picks the time entry for the current group. The shared
 * groupId drives both the counts request and the time match, and a pull-to-refresh or a tab click
 * reruns getData. Clicks open the feedback list filtered by status or send a reminder to students
 * who have not studied.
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
import com.renletix.aixuebentea.model.lesson.LessonGroup;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.lesson.LessonSearchQuestion;
import com.renletix.aixuebentea.model.lesson.LessonSearchQuestionTime;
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
import java.util.List;

public class LessonSearchQuestionDetailActivity extends BaseTitleBarActivity {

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
    private int status = 2;
    private Lesson lesson;
    private LessonItem lessonItem;
    private LessonSearchQuestion lessonSearchQuestion;
    private LessonUserFeedbackCount lessonUserFeedbackCount;
    /**
     * When true the page is read-only: the counts row and the reminder button stay hidden, even
     * after counts arrive.
     */
    private boolean showDetail = false;
    /**
     * Zero means no group is chosen: getData then omits the groupId parameter and setTime matches
     * only time entries whose group id is zero. It stays zero when the lesson has one group or
     * none.
     */
    private long groupId = 0;
    private List<LessonGroup> lessonGroupList = new ArrayList<>();

    private LayoutInflater inflater;
    private FragmentManager fm = getSupportFragmentManager();

    /**
     * Opens the page in normal mode, with showDetail false.
     */
    public static void actionStart(Context context, Lesson lesson, LessonItem lessonItem) {
        actionStart(context, lesson, lessonItem, false);
    }

    public static void actionStart(Context context, Lesson lesson, LessonItem lessonItem, boolean showDetail) {
        Intent intent = new Intent(context, LessonSearchQuestionDetailActivity.class);
        // initView reads these three extras back under the same keys, so the keys here and there
        // must stay in step.
        intent.putExtra(ConstantsUtil.BUNDLE, lessonItem);
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON, lesson);
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON_SHOW_DETAIL, showDetail);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_search_question_detail;
    }

    /**
     * Uses lessonItem, so it must already be non-null whenever the base class asks for the title.
     */
    @Override
    protected String getPageTitle() {
        return lessonItem.getName();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        lessonItem = (LessonItem) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        lesson = (Lesson) intent.getSerializableExtra(ConstantsUtil.BUNDLE_LESSON);
        showDetail = intent.getBooleanExtra(ConstantsUtil.BUNDLE_LESSON_SHOW_DETAIL, false);
        inflater = LayoutInflater.from(this);

        tvName.setText(lessonItem.getName());
        tvType.setText(lessonItem.getItemTypeName());
        // Read-only mode hides the counts row and the reminder button up front; the later counts
        // callback also keeps the button hidden.
        if (showDetail) {
            llCount.setVisibility(View.GONE);
            tvSendMsg.setVisibility(View.GONE);
        }
        setContent();
        initRefreshLayout();
        // Starts the request chain; the first getData runs only after the group list comes back.
        initGroup();
    }

    /**
     * Only pull-to-refresh is used: onLoadMore is empty and load-more is switched off, so each
     * refresh reloads the counts for the current groupId.
     */
    private void initRefreshLayout() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // Content is blocked while a refresh runs, so a tab click cannot start an overlapping load
        // from the list.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * The item's description is wrapped in a TaskExam as its exam content so
     * TaskExamContentFragment can render it in flContent. Nothing is added when the item is null
     * or the description is empty. commitAllowingStateLoss avoids an exception if the state has
     * already been saved.
     */
    private void setContent() {
        if (lessonItem != null && StringUtil.isNotEmpty(lessonItem.getDescribe())) {
            FragmentTransaction ft = fm.beginTransaction();
            Bundle bundle = new Bundle();
            TaskExam taskExam = new TaskExam();
            taskExam.setExamContent(lessonItem.getDescribe());
            bundle.putSerializable(ConstantsUtil.BUNDLE, taskExam);
            TaskExamContentFragment taskExamContentFragment = new TaskExamContentFragment();
            taskExamContentFragment.setArguments(bundle);
            ft.replace(R.id.flContent, taskExamContentFragment);
            ft.commitAllowingStateLoss();
        }
    }

    private void initGroup() {
        RequestParams params = new RequestParams();
        // The group list is keyed by the lesson id sent as "id", not by the item id.
        params.put("id", lessonItem.getLessonId());
        httpClient.get("/lesson/GetLessonGroupList", params, new HttpBaseHandler<List<LessonGroup>>(this) {
            @Override
            public BaseResult<List<LessonGroup>> getBaseResult(String responseString) {
                return JSON.parseObject(
                        responseString,
                        new TypeReference<BaseResult<List<LessonGroup>>>() {
                        }
                );
            }

            @Override
            public void onSuccess(List<LessonGroup> groupList, Header[] headers) {
                lessonGroupList.clear();
                lessonGroupList.addAll(groupList);
                // Tabs appear only for two or more groups. For example, three groups give three
                // tabs, and the first is selected with its id copied into groupId; with one group
                // no tab is built and groupId stays 0.
                if (lessonGroupList != null && lessonGroupList.size() > 1) {
                    for (int i = 0; i < lessonGroupList.size(); i++) {
                        LessonGroup lessonGroup = lessonGroupList.get(i);
                        View groupView = inflater.inflate(R.layout.group_tab_item, null);
                        // The tag carries the group id so the shared click handler can read back
                        // which group was chosen.
                        groupView.setTag(lessonGroup.getGroupId());
                        TextView tvTag = groupView.findViewById(R.id.tvTag);
                        tvTag.setText(lessonGroup.getGroupName());
                        if (i == 0) {
                            groupId = lessonGroup.getGroupId();
                            groupView.setSelected(true);
                        }

                        groupView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Deselects every tab in llGroup before selecting the clicked one,
                                // so exactly one tab looks active, then reloads the counts for
                                // that group.
                                groupId = (long) view.getTag();
                                for (int i = 0; i < llGroup.getChildCount(); i++) {
                                    llGroup.getChildAt(i).setSelected(false);
                                }
                                view.setSelected(true);
                                getData();
                            }
                        });

                        llGroup.addView(groupView);
                    }
                    hsvGroup.setVisibility(View.VISIBLE);
                } else {
                    hsvGroup.setVisibility(View.GONE);
                }
                // Runs whether or not tabs were built, so the counts always load once the groups
                // arrive.
                getData();
            }
        });
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("lessonId", lessonItem.getLessonId());
        params.put("lessonItemId", lessonItem.getId());
        // The filter is sent only for a real group; with groupId 0 the counts cover the whole
        // item.
        if (groupId != 0) {
            params.put("groupId", groupId);
        }
        httpClient.post("/lesson/GetFeedbackCount", params, new HttpBaseHandler<LessonUserFeedbackCount>(this) {
            @Override
            public BaseResult<LessonUserFeedbackCount> getBaseResult(String responseString) {
                return JSON.parseObject(
                        responseString,
                        new TypeReference<BaseResult<LessonUserFeedbackCount>>() {
                        }
                );
            }

            @Override
            public void onSuccess(LessonUserFeedbackCount data, Header[] headers) {
                // The empty-string concatenation turns the numeric counts into text for setText.
                tvFinishCount.setText(data.getFinishCount() + "");
                tvNotFinishCount.setText(data.getNotStudyCount() + "");
                // Shown only while someone has not studied, otherwise hidden. A successful
                // reminder hides it too.
                if (data.getNotStudyCount() > 0 && !showDetail) {
                    tvSendMsg.setVisibility(View.VISIBLE);
                } else {
                    tvSendMsg.setVisibility(View.GONE);
                }
                // The question details are requested only after the counts succeed, so if the
                // counts fail the question count and times are not refreshed.
                getLessonSearchQuestion();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                finishRefresh(refreshLayout);
            }
        });
    }

    private void getLessonSearchQuestion() {
        RequestParams params = new RequestParams();
        // Sends only the item id; the group is applied locally in setTime, not by the server
        // request.
        params.put("lessonItemId", lessonItem.getId());
        httpClient.post("/lesson/GetItemSearchQuestion", params, new HttpBaseHandler<LessonSearchQuestion>(this) {
            @Override
            public BaseResult<LessonSearchQuestion> getBaseResult(String responseString) {
                return JSON.parseObject(
                        responseString,
                        new TypeReference<BaseResult<LessonSearchQuestion>>() {
                        }
                );
            }

            @Override
            public void onSuccess(LessonSearchQuestion data, Header[] headers) {
                super.onSuccess(data, headers);
                // A null payload leaves the previous count and times on screen.
                if (data != null) {
                    stvCount.setRightString(data.getCount() + "");
                    lessonSearchQuestion = data;
                    setTime();
                }
            }
        });
    }


    /**
     * Takes the first time entry whose group id equals groupId and stops there. If no entry
     * matches, or the list is null or empty, the start and end times keep whatever they showed
     * before.
     */
    private void setTime() {
        if (lessonSearchQuestion.getLessonSearchQuestionTimeList() != null && lessonSearchQuestion.getLessonSearchQuestionTimeList().size() > 0) {
            for (LessonSearchQuestionTime lessonSearchQuestionTime : lessonSearchQuestion.getLessonSearchQuestionTimeList()) {
                if (lessonSearchQuestionTime.getGroupId() == groupId) {
                    stvStartTime.setRightString(lessonSearchQuestionTime.getStartTimeStr());
                    stvEndTime.setRightString(lessonSearchQuestionTime.getEndTimeStr());
                    break;
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers the page with the base activity, paired with removeActivity in onDestroy.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    /**
     * Finished opens the feedback list with status "2" and not-studied with status "0", both for
     * the current groupId; the send button opens the reminder dialog.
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
     * Both dialog outcomes send a reminder: OK passes the typed tip, and cancel sends one with an
     * empty tip.
     */
    private void sendMsg() {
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

    /**
     * The lesson id goes as "id" and the item id as "itemId"; the reminder carries no group
     * filter.
     */
    private void sendUnFinishMsg(String customTip) {
        RequestParams params = new RequestParams();
        params.put("id", lessonItem.getLessonId());
        params.put("itemId", lessonItem.getId());
        params.put("customTip", customTip);
        httpClient.post("/lesson/SendItemUnFinishMsg", params, new HttpBaseHandler<String>(this) {

            @Override
            public BaseResult<String> getBaseResult(String responseString) {
                return JSON.parseObject(
                        responseString,
                        new TypeReference<BaseResult<String>>() {
                        }
                );
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                CommonUtils.showToast("提醒成功");
                // The button is hidden after one successful send, but the next counts reload shows
                // it again if anyone is still not studied.
                tvSendMsg.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Left empty, so this page sets no screen orientation of its own.
     */
    @Override
    protected void setScreenOrientation() {
    }
}
