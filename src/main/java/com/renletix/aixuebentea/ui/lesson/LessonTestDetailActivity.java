/*
 * Shows one lesson item's test feedback: the item's name, type and content, four feedback counts
 * and a per-question summary list, optionally filtered by student group. initView reads the lesson
 * and item from the launching intent and builds the fixed parts of the screen. It then calls
 * initGroup, which fetches the lesson's groups, builds selectable tabs when there are at least
 * two, and then calls getData. Pull-to-refresh and tab taps also call getData, which always sends
 * the currently selected groupId. The count rows open per-status student lists, and footer actions
 * send a reminder, deduct points or clear records, each as a separate POST. A receiver registered
 * in initView and unregistered in onDestroy triggers the clear request after a confirmation.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.content.Context;
import android.content.DialogInterface;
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
import com.renletix.aixuebentea.adapter.lesson.LessonTestSummaryItemListAdapter;
import com.renletix.aixuebentea.dialog.CustomMessageTipDialog;
import com.renletix.aixuebentea.dialog.InputNumberDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.lesson.Lesson;
import com.renletix.aixuebentea.model.lesson.LessonGroup;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.lesson.LessonTestDetail;
import com.renletix.aixuebentea.model.lesson.LessonUserFeedbackCount;
import com.renletix.aixuebentea.model.task.TaskExam;
import com.renletix.aixuebentea.model.task.TaskExamSummaryItem;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.lesson.receiver.LessonClearNotPassLessonItemReceiver;
import com.renletix.aixuebentea.ui.lesson.receiver.LessonItemRefreshReceiver;
import com.renletix.aixuebentea.ui.task.fregment.TaskExamContentFragment;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.XUIWrapContentListView;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class LessonTestDetailActivity extends BaseTitleBarActivity {
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvType)
    TextView tvType;
    @Bind(R.id.llContent)
    LinearLayout llContent;
    @Bind(R.id.llCount)
    LinearLayout llCount;
    @Bind(R.id.tvUnMarkCount)
    TextView tvUnMarkCount;
    @Bind(R.id.tvMarkCount)
    TextView tvMarkCount;
    @Bind(R.id.tvStudyCount)
    TextView tvStudyCount;
    @Bind(R.id.tvNotStudyCount)
    TextView tvNotStudyCount;
    @Bind(R.id.listView)
    XUIWrapContentListView listView;
    @Bind(R.id.tvSendMsg)
    TextView tvSendMsg;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.tvGroupMark)
    TextView tvGroupMark;
    @Bind(R.id.tvMinusScore)
    TextView tvMinusScore;
    @Bind(R.id.hsvGroup)
    HorizontalScrollView hsvGroup;
    @Bind(R.id.llGroup)
    LinearLayout llGroup;
    /**
     * initView restores the item and the lesson from the intent extras. Nearly every request reads
     * lessonItem's ids, so lessonItem must be set before any request runs.
     */
    private LessonItem lessonItem;
    private Lesson lesson;
    private LayoutInflater inflater;
    /**
     * This list is handed to the adapter. Each load clears and refills it in place, so the adapter
     * keeps seeing the same list instance.
     */
    private List<TaskExamSummaryItem> taskExamSummaryItemList = new ArrayList<>();
    private LessonTestSummaryItemListAdapter adapter;
    private FragmentManager fm = getSupportFragmentManager();
    /**
     * When true, the count row and the remind and deduct buttons stay hidden, even after a load
     * that finds students who have not studied.
     */
    private boolean showDetail = false;
    private LessonClearNotPassLessonItemReceiver lessonClearNotPassLessonItemReceiver;
    /**
     * Created on the first deduct tap and reused on every later tap.
     */
    InputNumberDialog inputNumberDialog;
    /**
     * 0 means no group filter. getData sends groupId only when it is non-zero, and it stays 0 when
     * the lesson has fewer than two groups.
     */
    private long groupId = 0;
    private List<LessonGroup> lessonGroupList = new ArrayList<>();
    /**
     * Holds the latest successful response from getData and is replaced on each load.
     */
    private LessonTestDetail lessonTestDetail;

    /**
     * Opens the screen in full mode, which is the same as passing showDetail false.
     */
    public static void actionStart(Context mContext, Lesson lesson, LessonItem lessonItem) {
        actionStart(mContext, lesson, lessonItem, false);
    }

    /**
     * The item and the lesson travel as serializable extras. initView reads them back under the
     * same keys.
     */
    public static void actionStart(Context mContext, Lesson lesson, LessonItem lessonItem, boolean showDetail) {
        Intent intent = new Intent(mContext, LessonTestDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lessonItem);
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON, lesson);
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON_SHOW_DETAIL, showDetail);
        mContext.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        // Reads the item that initView restored from the intent.
        return lessonItem.getName();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_test_detail;
    }

    @Override
    protected void setScreenOrientation() {

    }

    @Override
    protected void initView(Bundle bundle) {
        Intent intent = getIntent();
        lesson = (Lesson) intent.getSerializableExtra(ConstantsUtil.BUNDLE_LESSON);
        lessonItem = (LessonItem) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        showDetail = intent.getBooleanExtra(ConstantsUtil.BUNDLE_LESSON_SHOW_DETAIL, false);
        inflater = LayoutInflater.from(this);
        tvName.setText(lessonItem.getName());
        tvType.setText(lessonItem.getItemTypeName());
        setContent();
        // Read-only mode hides the counts and the two per-item actions. getData's visibility check
        // also reads this flag, so a later load does not bring them back.
        if (showDetail) {
            llCount.setVisibility(View.GONE);
            tvSendMsg.setVisibility(View.GONE);
            tvMinusScore.setVisibility(View.GONE);
        }
        // The group-mark entry is made visible only for items flagged for group marking. Otherwise
        // it keeps the layout's default visibility.
        if (lessonItem.isGroupMark()){
            tvGroupMark.setVisibility(View.VISIBLE);
        }
        // The adapter is attached before any load, so getData only has to refill the list and
        // notify.
        adapter = new LessonTestSummaryItemListAdapter(this, taskExamSummaryItemList);
        listView.setAdapter(adapter);
        initRefreshLayout();
        // The receiver callback only asks for confirmation. On yes, the delivered ids go to
        // clearNotPassLessonItemData. On no, nothing is sent.
        lessonClearNotPassLessonItemReceiver = LessonClearNotPassLessonItemReceiver.register(this, new LessonClearNotPassLessonItemReceiver.OnLessonClearLessonItemListener() {
            @Override
            public void onRefresh(final List<Long> lessonItemIdList) {
                DialogLoader.getInstance().showConfirmDialog(
                        mContext,
                        "确认要清空未达标学生数据吗",
                        mContext.getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                clearNotPassLessonItemData(lessonItemIdList);
                            }
                        },
                        mContext.getString(R.string.no),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }
                );
            }
        });
        // Called last because its success handler performs the first getData, after groupId has
        // been settled.
        initGroup();
    }

    private void initRefreshLayout() {
        // Only pull-to-refresh is used, since load-more is disabled below. A refresh reloads with
        // the current groupId.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // Content ignores touches while a refresh or load is running.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableLoadMore(false);
    }


    private void setContent() {
        // Content is optional. When it is null or empty, no fragment is added. Otherwise the
        // content string is wrapped in a TaskExam so the exam-content fragment can render it.
        if (lessonItem != null && StringUtil.isNotEmpty(lessonItem.getContent())) {
            FragmentTransaction transaction = fm.beginTransaction();
            Bundle bundle = new Bundle();
            TaskExam exam = new TaskExam();
            exam.setExamContent(lessonItem.getContent());
            bundle.putSerializable(ConstantsUtil.BUNDLE, exam);
            TaskExamContentFragment fragment = new TaskExamContentFragment();
            fragment.setArguments(bundle);
            transaction.replace(R.id.flContent, fragment);
            // This commit still goes through if the activity's state has already been saved, at
            // the cost of the change possibly not being restored.
            transaction.commitAllowingStateLoss();
        }
    }

    private void initGroup() {
        RequestParams params = new RequestParams();
        // Groups are requested by lesson id, not by item id.
        params.put("id", lessonItem.getLessonId());
        httpClient.get("/lesson/GetLessonGroupList", params, new HttpBaseHandler<List<LessonGroup>>(this) {
            @Override
            public BaseResult<List<LessonGroup>> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<List<LessonGroup>>>() {
                });
            }

            @Override
            public void onSuccess(List<LessonGroup> lessonGroupList, Header[] headers) {
                // The field list is refilled in place. The callback parameter has the same name,
                // which is why the field is reached through the qualified form.
                LessonTestDetailActivity.this.lessonGroupList.clear();
                LessonTestDetailActivity.this.lessonGroupList.addAll(lessonGroupList);
                // Tabs appear only with two or more groups. With zero or one group the strip is
                // hidden and groupId stays 0.
                if (LessonTestDetailActivity.this.lessonGroupList != null && LessonTestDetailActivity.this.lessonGroupList.size() > 1) {
                    for (int i = 0; i < LessonTestDetailActivity.this.lessonGroupList.size(); i++) {
                        LessonGroup group = LessonTestDetailActivity.this.lessonGroupList.get(i);
                        View itemView = inflater.inflate(R.layout.group_tab_item, null);
                        // The tag carries the group id, so the shared click logic can read it back
                        // from whichever tab was tapped.
                        itemView.setTag(group.getGroupId());
                        ((TextView) itemView.findViewById(R.id.tvTag)).setText(group.getGroupName());
                        // The first group is preselected and becomes the filter for the initial
                        // load. For groups [A, B, C], groupId is A's id before getData runs.
                        if (i == 0) {
                            LessonTestDetailActivity.this.groupId = group.getGroupId();
                            itemView.setSelected(true);
                        }
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LessonTestDetailActivity.this.groupId = (Long) v.getTag();
                                // Deselects every tab and then selects the tapped one, so exactly
                                // one tab is marked before the reload.
                                for (int i = 0; i < LessonTestDetailActivity.this.llGroup.getChildCount(); i++) {
                                    LessonTestDetailActivity.this.llGroup.getChildAt(i).setSelected(false);
                                }
                                v.setSelected(true);
                                getData();
                            }
                        });
                        llGroup.addView(itemView);
                    }
                    hsvGroup.setVisibility(View.VISIBLE);
                } else {
                    hsvGroup.setVisibility(View.GONE);
                }
                // Runs in both branches, so the first data load happens only after the group
                // request succeeds.
                getData();
            }
        });
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("lessonId", lessonItem.getLessonId());
        params.put("lessonItemId", lessonItem.getId());
        // With groupId 0 the request carries only lessonId and lessonItemId. With groupId 7 it
        // also carries groupId=7.
        if (groupId != 0){
            params.put("groupId", groupId);
        }
        httpClient.post("/lesson/GetTestFeedback", params, new HttpBaseHandler<LessonTestDetail>(this) {
            @Override
            public BaseResult<LessonTestDetail> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<LessonTestDetail>>() {
                });
            }

            @Override
            public void onSuccess(LessonTestDetail lessonTestDetail, Header[] headers) {
                LessonUserFeedbackCount lessonUserFeedbackCount = lessonTestDetail.getLessonUserFeedbackCount();
                // Appending an empty string turns each count into text before it is displayed.
                tvUnMarkCount.setText(lessonUserFeedbackCount.getUnMarkCount() + "");
                tvMarkCount.setText(lessonUserFeedbackCount.getMarkCount() + "");
                tvStudyCount.setText(lessonUserFeedbackCount.getStudyCount() + "");
                tvNotStudyCount.setText(lessonUserFeedbackCount.getNotStudyCount() + "");
                LessonTestDetailActivity.this.lessonTestDetail = lessonTestDetail;
                // The list is replaced rather than appended to, so every load, including a refresh
                // or a group switch, shows only the latest summary.
                taskExamSummaryItemList.clear();
                taskExamSummaryItemList.addAll(lessonTestDetail.getTaskExamSummaryItemList());
                adapter.notifyDataSetChanged();
                // The remind and deduct buttons need both full mode and a positive notStudyCount.
                // For example, notStudyCount 3 with showDetail false shows them, while
                // notStudyCount 0 or showDetail true hides them.
                if (lessonUserFeedbackCount.getNotStudyCount() > 0 && !showDetail) {
                    tvSendMsg.setVisibility(View.VISIBLE);
                    tvMinusScore.setVisibility(View.VISIBLE);
                } else {
                    tvSendMsg.setVisibility(View.GONE);
                    tvMinusScore.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the pull-to-refresh indicator once the request finishes.
                finishRefresh(refreshLayout);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on creation. It is paired with removeActivity in
        // onDestroy.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
        // Pairs with the register call in initView.
        LessonClearNotPassLessonItemReceiver.unregister(this, lessonClearNotPassLessonItemReceiver);
    }


    @OnClick({R.id.llUnMark, R.id.llMark, R.id.llStudy, R.id.llNotStudy, R.id.tvClearNotPass, R.id.tvSendMsg, R.id.tvGroupMark, R.id.tvMinusScore})
    public void onClick(View v) {
        // All eight bound views route here and are told apart by id. Each feedback row opens the
        // same list screen with a status string and the current groupId.
        switch (v.getId()) {
            // Rows map to status strings as follows: unmarked "2", marked "3", studied "1", not
            // studied "0".
            case R.id.llUnMark:
                LessonUserFeedbackActivity.actionStart(this, lesson, lessonItem, "2", groupId);
                break;
            case R.id.llMark:
                LessonUserFeedbackActivity.actionStart(this, lesson, lessonItem, "3", groupId);
                break;
            case R.id.llStudy:
                LessonUserFeedbackActivity.actionStart(this, lesson, lessonItem, "1", groupId);
                break;
            case R.id.llNotStudy:
                LessonUserFeedbackActivity.actionStart(this, lesson, lessonItem, "0", groupId);
                break;
            case R.id.tvClearNotPass:
                // Opens a chooser scoped to the whole lesson rather than this item.
                ChooseClearLessonItemActivity.actionStart(this, lesson);
                break;
            case R.id.tvSendMsg:
                sendMsg();
                break;
            case R.id.tvGroupMark:
                LessonGroupMarkDetailActivity.actionStart(this, lessonItem);
                break;
            case R.id.tvMinusScore:
                if (inputNumberDialog == null) {
                    inputNumberDialog = new InputNumberDialog(LessonTestDetailActivity.this, getString(R.string.point_un_finish), "5", 25, 1, new InputNumberDialog.IOnSaveListener() {
                        @Override
                        public void save(final String text) {
                            // Integer.parseInt throws on text that is not a whole number. The
                            // parsed value is used only after the user confirms.
                            final int point = Integer.parseInt(text);
                            DialogLoader.getInstance().showConfirmDialog(
                                    mContext,
                                    mContext.getString(R.string.tip_point_un_finish),
                                    mContext.getString(R.string.yes),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            minusScore(point);
                                        }
                                    },
                                    mContext.getString(R.string.no),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }
                            );
                        }
                    });
                }
                inputNumberDialog.show();
                break;
        }
    }

    private void sendMsg() {
        // Both outcomes send the reminder. OK sends the typed text as a custom tip, and cancel
        // sends an empty tip.
        new CustomMessageTipDialog(this, "", new CustomMessageTipDialog.IOnClickListener() {
            @Override
            public void onOK(String text) {
                sendUnFinishMsg(text);
            }

            @Override
            public void onCancel() {
                sendUnFinishMsg("");
            }
        }).show();
    }

    private void sendUnFinishMsg(String tip) {
        RequestParams params = new RequestParams();
        params.put("id", lessonItem.getLessonId());
        params.put("itemId", lessonItem.getId());
        // An empty tip is still sent as the customTip parameter.
        params.put("customTip", tip);
        httpClient.post("/lesson/SendItemUnFinishMsg", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String str, Header[] headers) {
                CommonUtils.showToast("提醒成功");
                // After a successful reminder, both buttons stay hidden until a later load shows
                // them again.
                tvSendMsg.setVisibility(View.GONE);
                tvMinusScore.setVisibility(View.GONE);
            }
        });
    }

    private void clearNotPassLessonItemData(List<Long> lessonItemIdList) {
        RequestParams params = new RequestParams();
        params.put("lessonItemId", lessonItem.getId());
        String clearLessonItemIds = "";
        // Joins the ids with commas and no spaces, so [12, 15, 20] becomes "12,15,20". An empty
        // list sends an empty string.
        for (Long itemId : lessonItemIdList) {
            if (clearLessonItemIds.length() == 0) {
                clearLessonItemIds += itemId;
            } else {
                clearLessonItemIds += "," + itemId;
            }
        }
        params.put("clearLessonItemIds", clearLessonItemIds);
        httpClient.post("/lesson/ClearNotPassStudentStudyRecord", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String str, Header[] headers) {
                CommonUtils.showToast("操作成功");
                // Broadcasts a refresh for listeners of item changes. This screen does not call
                // getData here itself.
                LessonItemRefreshReceiver.sendBroadcast(LessonTestDetailActivity.this);
            }
        });
    }

    private void minusScore(final int point) {
        RequestParams params = new RequestParams();
        params.put("id", lessonItem.getLessonId());
        params.put("itemId", lessonItem.getId());
        // point is the number the user entered in the dialog and then confirmed.
        params.put("point", point);
        httpClient.post("/lesson/NotFinishMinusScore", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String str, Header[] headers) {
                super.onSuccess(str, headers);
                CommonUtils.showToast("操作成功");
            }
        });
    }

    public void toDetail(TaskExamSummaryItem taskExamSummaryItem) {
        // Opens the per-question summary with the current groupId and the lesson id, so the
        // summary uses the same group filter as this screen.
        LessonTestItemSummaryActivity.actionStart(this, taskExamSummaryItem, groupId, lesson.getId());
    }

}
