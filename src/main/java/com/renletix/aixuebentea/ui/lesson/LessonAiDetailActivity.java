/*
 * Shows one lesson item along with its study feedback counts and AI timing. The lesson, the item
 * and a detail-only flag are read from the launching intent. The item's description is drawn in a
 * content fragment, and then a chain of requests runs: first the group list, then the feedback
 * counts, then the AI info. Each step starts the next one only when it succeeds. Picking a group
 * tab or pulling to refresh runs the counts and AI steps again, using the shared groupId. Taps
 * open the finished or not-studied lists, filtered by that group, or send a reminder about
 * unfinished work.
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
import com.renletix.aixuebentea.model.lesson.LessonAi;
import com.renletix.aixuebentea.model.lesson.LessonAiTime;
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
import java.util.List;

public class LessonAiDetailActivity extends BaseTitleBarActivity {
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

    private LessonItem lessonItem;
    private LessonUserFeedbackCount lessonUserFeedbackCount;
    private FragmentManager fm;
    /**
     * When true, the count row and the reminder button stay hidden. The count callback checks this
     * flag again, so a refresh cannot bring the button back.
     */
    private boolean showDetail = false;

    private LessonAi lessonAi;

    /**
     * A value of 0 means no group filter, and getData then leaves groupId out of its request. It
     * becomes the first group's id only when the lesson has more than one group.
     */
    private long groupId = 0;
    private List<LessonGroup> lessonGroupList = new ArrayList<>();
    private LayoutInflater inflater;

    private Lesson lesson;

    /**
     * Same as the four-argument form, with showDetail set to false.
     */
    public static void actionStart(Context context, Lesson lesson, LessonItem lessonItem) {
        actionStart(context, lesson, lessonItem, false);
    }

    /**
     * The lesson and item go in as extras and are read back with getSerializableExtra, so both
     * must be Serializable.
     */
    public static void actionStart(Context context, Lesson lesson, LessonItem lessonItem, boolean showDetail) {
        Intent intent = new Intent(context, LessonAiDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lessonItem);
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON, lesson);
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON_SHOW_DETAIL, showDetail);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_ai_detail;
    }

    /**
     * This dereferences lessonItem, so the item must already have been read from the intent by the
     * time the title is asked for.
     */
    @Override
    protected String getPageTitle() {
        return lessonItem.getName();
    }

    /**
     * Left empty, so this screen sets no orientation of its own.
     */
    @Override
    protected void setScreenOrientation() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        fm = getSupportFragmentManager();
        Intent intent = getIntent();
        lesson = (Lesson) intent.getSerializableExtra(ConstantsUtil.BUNDLE_LESSON);
        lessonItem = (LessonItem) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        showDetail = intent.getBooleanExtra(ConstantsUtil.BUNDLE_LESSON_SHOW_DETAIL, false);

        inflater = LayoutInflater.from(this);
        tvName.setText(lessonItem.getName());
        tvType.setText(lessonItem.getItemTypeName());

        // In detail-only mode the counts and the reminder button are hidden from the start.
        if (showDetail) {
            llCount.setVisibility(View.GONE);
            tvSendMsg.setVisibility(View.GONE);
        }
        setContent();
        initRefreshLayout();
        initGroup();
    }

    /**
     * Only refresh is used. Each refresh calls getData with the current groupId, and load more is
     * switched off.
     */
    private void initRefreshLayout() {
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
        // While a refresh runs, the content ignores touches, so a tab change cannot start a second
        // request chain partway through.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * The description is wrapped in a TaskExam so the exam content fragment can render it. If the
     * description is empty, no fragment is added. commitAllowingStateLoss avoids an exception when
     * the commit happens after the activity has saved its state.
     */
    private void setContent() {
        if (lessonItem != null && StringUtil.isNotEmpty(lessonItem.getDescribe())) {
            FragmentTransaction transaction = fm.beginTransaction();
            Bundle bd = new Bundle();
            TaskExam taskExam = new TaskExam();
            taskExam.setExamContent(lessonItem.getDescribe());
            bd.putSerializable(ConstantsUtil.BUNDLE, taskExam);
            TaskExamContentFragment fragment = new TaskExamContentFragment();
            fragment.setArguments(bd);
            transaction.replace(R.id.flContent, fragment);
            transaction.commitAllowingStateLoss();
        }
    }
    /**
     * Fetches the lesson's groups by lesson id and builds a tab for each group when there are two
     * or more. The first getData call happens only after this request succeeds.
     */
    private void initGroup() {
        RequestParams params = new RequestParams();
        params.put("id", lessonItem.getLessonId());
        httpClient.get("/lesson/GetLessonGroupList", params, new HttpBaseHandler<List<LessonGroup>>(this) {
            @Override
            public BaseResult<List<LessonGroup>> getBaseResult(String rst) {
                BaseResult<List<LessonGroup>> br;
                br = com.alibaba.fastjson.JSON.parseObject(rst, new TypeReference<BaseResult<List<LessonGroup>>>() {
                });
                return br;
            }

            @Override
            public void onSuccess(List<LessonGroup> lessonGroups, Header[] headers) {
                lessonGroupList.clear();
                lessonGroupList.addAll(lessonGroups);
                // With zero or one group, the tab strip is hidden and groupId stays 0, so the
                // counts are not filtered. For example, with three groups there are three tabs,
                // the first is selected, and groupId becomes the first group's id.
                if (lessonGroupList != null && lessonGroupList.size() > 1) {
                    for (int i = 0; i < lessonGroupList.size(); i++) {
                        LessonGroup lessonGroup = lessonGroupList.get(i);
                        View tabView = inflater.inflate(R.layout.group_tab_item, null);
                        // The tag holds the group id as a boxed Long, and the click handler
                        // unboxes it with a cast to long.
                        tabView.setTag(lessonGroup.getGroupId());
                        TextView tvTab = tabView.findViewById(R.id.tvTag);
                        tvTab.setText(lessonGroup.getGroupName());
                        if (i == 0) {
                            groupId = lessonGroup.getGroupId();
                            tabView.setSelected(true);
                        }

                        tabView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                groupId = (long) v.getTag();

                                // All tabs are cleared before the tapped tab is marked, so only
                                // one tab appears selected at a time.
                                for (int i = 0; i < llGroup.getChildCount(); i++) {
                                    llGroup.getChildAt(i).setSelected(false);
                                }
                                v.setSelected(true);
                                getData();
                            }
                        });
                        llGroup.addView(tabView);
                    }
                    hsvGroup.setVisibility(View.VISIBLE);
                } else {
                    hsvGroup.setVisibility(View.GONE);
                }

                // This runs after groupId has been set (or left at 0), so the first count request
                // already uses the default group.
                getData();
            }
        });
    }

    /**
     * Posts the lesson id, item id and, when one is chosen, the group id. On success it fills the
     * two counts and then chains getLessonAi. onFinish stops the refresh indicator that a pull
     * started.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("lessonId", lessonItem.getLessonId());
        params.put("lessonItemId", lessonItem.getId());
        if (groupId != 0) {
            params.put("groupId", groupId);
        }
        httpClient.post("/lesson/GetFeedbackCount", params, new HttpBaseHandler<LessonUserFeedbackCount>(this) {
            @Override
            public BaseResult<LessonUserFeedbackCount> getBaseResult(String rst) {
                BaseResult<LessonUserFeedbackCount> br;
                br = com.alibaba.fastjson.JSON.parseObject(rst, new TypeReference<BaseResult<LessonUserFeedbackCount>>() {
                });
                return br;
            }

            @Override
            public void onSuccess(LessonUserFeedbackCount lessonUserFeedbackCount, Header[] headers) {
                // Adding "" turns the number into text, which avoids setText(int), since that
                // overload would treat the count as a string resource id.
                tvFinishCount.setText(lessonUserFeedbackCount.getFinishCount() + "");
                tvNotFinishCount.setText(lessonUserFeedbackCount.getNotStudyCount() + "");
                // Shown only while students are still not studying. sendUnFinishMsg hides it again after a reminder
                // goes out.
                if (lessonUserFeedbackCount.getNotStudyCount() > 0
                        && !showDetail) {
                    tvSendMsg.setVisibility(View.VISIBLE);
                } else {
                    tvSendMsg.setVisibility(View.GONE);
                }
                // The AI info is requested only after the counts succeed, so a failed count
                // request leaves the AI rows as they were.
                getLessonAi();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                finishRefresh(refreshLayout);
            }
        });
    }

    /**
     * Fetches the AI settings for this item. A null result leaves the previous count and times in
     * place.
     */
    private void getLessonAi() {
        RequestParams params = new RequestParams();
        params.put("lessonItemId", lessonItem.getId());
        httpClient.post("/lesson/GetItemAi", params, new HttpBaseHandler<LessonAi>(this) {
            @Override
            public BaseResult<LessonAi> getBaseResult(String rst) {
                BaseResult<LessonAi> br;
                br = com.alibaba.fastjson.JSON.parseObject(rst, new TypeReference<BaseResult<LessonAi>>() {
                });
                return br;
            }

            @Override
            public void onSuccess(LessonAi lessonAi, Header[] headers) {
                super.onSuccess(lessonAi, headers);
                if (lessonAi != null) {
                    stvCount.setRightString(lessonAi.getCount() + "");
                    // Stored so that setTime can read the list of times.
                    LessonAiDetailActivity.this.lessonAi = lessonAi;
                    setTime();
                }
            }
        });
    }

    /**
     * Shows the first time entry whose groupId equals the current one. For example, if groupId is
     * 5 and the entries have groups 0 and 5, the second entry is used. If nothing matches, the
     * earlier start and end text stays.
     */
    private void setTime() {
        if (lessonAi.getLessonAiTimeList() != null && lessonAi.getLessonAiTimeList().size() > 0) {
            for (LessonAiTime lessonAiTime: lessonAi.getLessonAiTimeList()) {
                if (lessonAiTime.getGroupId() == groupId) {
                    stvStartTime.setRightString(lessonAiTime.getStartTimeStr());
                    stvEndTime.setRightString(lessonAiTime.getEndTimeStr());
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
     * Finished and not-studied open the same feedback screen, with status "2" or "0" respectively,
     * both filtered by the selected groupId.
     */
    @OnClick({R.id.llFinish, R.id.llNotStudy, R.id.tvSendMsg})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llFinish:
                LessonUserFeedbackActivity.actionStart(this, lesson, lessonItem, "2", groupId);
                break;
            case R.id.llNotStudy:
                LessonUserFeedbackActivity.actionStart(this, lesson, lessonItem, "0", groupId);
                break;
            case R.id.tvSendMsg:
                sendMsg();
                break;
            default:
                break;
        }
    }

    /**
     * The reminder is sent whether the dialog is confirmed or cancelled. On cancel it goes out
     * with an empty custom tip.
     */
    private void sendMsg() {
        CustomMessageTipDialog dialog = new CustomMessageTipDialog(this, "", new CustomMessageTipDialog.IOnClickListener() {
            @Override
            public void onOK(String message) {
                sendUnFinishMsg(message);
            }

            @Override
            public void onCancel() {
                sendUnFinishMsg("");
            }
        });
        dialog.show();
    }

    /**
     * Posts the lesson id as "id", the item id as "itemId" and the tip as "customTip".
     */
    private void sendUnFinishMsg(String tip) {
        RequestParams params = new RequestParams();
        params.put("id", lessonItem.getLessonId());
        params.put("itemId", lessonItem.getId());
        params.put("customTip", tip);
        httpClient.post("/lesson/SendItemUnFinishMsg", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String rst) {
                BaseResult<String> br;
                br = com.alibaba.fastjson.JSON.parseObject(rst, new TypeReference<BaseResult<String>>() {
                });
                return br;
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                CommonUtils.showToast("提醒成功");
                tvSendMsg.setVisibility(View.GONE);
            }
        });
    }
}
