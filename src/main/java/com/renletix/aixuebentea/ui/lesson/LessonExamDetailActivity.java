/*
 * Shows one exam item of a lesson: its content, each question with the answers given, counts of
 * students in each state, and actions for sending a reminder, deducting points, closing the exam
 * and clearing not-passed records. actionStart packs the lesson, the item and a showDetail flag
 * into the Intent, and initView reads them back, renders the content fragment, sets up
 * pull-to-refresh, registers the clear-request receiver and calls initGroup. initGroup fetches the
 * lesson's groups and builds the group tabs, and only then calls getData for the first time.
 * getData fetches feedback for the selected groupId and rebuilds the counts, the buttons and the
 * question list from the response. groupId and lessonExamDetail are shared across these callbacks,
 * and the receiver registered in initView is unregistered in onDestroy.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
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
import com.renletix.aixuebentea.dialog.InputNumberDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.lesson.Lesson;
import com.renletix.aixuebentea.model.lesson.LessonExamDetail;
import com.renletix.aixuebentea.model.lesson.LessonGroup;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.lesson.LessonUserFeedbackCount;
import com.renletix.aixuebentea.model.paper.Answer;
import com.renletix.aixuebentea.model.paper.QuestionItem;
import com.renletix.aixuebentea.model.task.TaskExam;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.lesson.receiver.LessonClearNotPassLessonItemReceiver;
import com.renletix.aixuebentea.ui.lesson.receiver.LessonItemRefreshReceiver;
import com.renletix.aixuebentea.ui.lesson.widget.exam.feedback.ExamTKFeedbackView;
import com.renletix.aixuebentea.ui.lesson.widget.exam.feedback.ExamXzFeedbackView;
import com.renletix.aixuebentea.ui.task.fregment.TaskExamContentFragment;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class LessonExamDetailActivity extends BaseTitleBarActivity {
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvType)
    TextView tvType;
    @Bind(R.id.llContent)
    LinearLayout llContent;
    @Bind(R.id.llCount)
    LinearLayout llCount;
    @Bind(R.id.llOperate)
    LinearLayout llOperate;
    @Bind(R.id.tvNotMarkCount)
    TextView tvNotMarkCount;
    @Bind(R.id.tvMarkCount)
    TextView tvMarkCount;
    @Bind(R.id.tvStudyCount)
    TextView tvStudyCount;
    @Bind(R.id.tvNotFinishCount)
    TextView tvNotFinishCount;
    @Bind(R.id.tvSendMsg)
    TextView tvSendMsg;
    @Bind(R.id.llFinish)
    LinearLayout llFinish;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.tvSelfMark)
    TextView tvSelfMark;
    @Bind(R.id.tvGroupMark)
    TextView tvGroupMark;
    @Bind(R.id.tvMinusScore)
    TextView tvMinusScore;
    @Bind(R.id.hsvGroup)
    HorizontalScrollView hsvGroup;
    @Bind(R.id.llGroup)
    LinearLayout llGroup;
    /**
     * Set in initView; initGroup uses it to inflate one tab view per group.
     */
    private LayoutInflater inflater;
    /**
     * Created on the first tvMinusScore click and reused after that, so the listener captured on
     * that first click handles every later save.
     */
    InputNumberDialog inputNumberDialog;
    private Lesson lesson;
    private LessonItem lessonItem;
    private LessonExamDetail lessonExamDetail;
    /**
     * When true, the counts and every operation control stay hidden; getData checks it again so
     * that a refresh cannot bring the reminder and deduct buttons back.
     */
    private boolean showDetail = false;
    /**
     * Kept so that onDestroy can unregister the same instance that initView registered.
     */
    private LessonClearNotPassLessonItemReceiver lessonClearNotPassLessonItemReceiver;

    /**
     * A value of 0 means no group filter, because getData then leaves groupId out of the request.
     * It becomes the first group's id only when there are two or more groups, and tab clicks
     * change it. The same value is passed on to the per-state student lists.
     */
    private long groupId = 0;
    private List<LessonGroup> lessonGroupList = new ArrayList<>();
    /**
     * Used only by setContent to place the content fragment into R.id.flContent.
     */
    private FragmentManager fm = getSupportFragmentManager();

    /**
     * Opens the screen in its full mode, with counts and operation controls visible.
     */
    public static void actionStart(Context context, Lesson lesson, LessonItem lessonItem) {
        actionStart(context, lesson, lessonItem, false);
    }

    /**
     * The lesson and the item travel as Serializable extras because initView reads them back with
     * getSerializableExtra under the same keys.
     */
    public static void actionStart(Context context, Lesson lesson, LessonItem lessonItem, boolean showDetail) {
        Intent intent = new Intent(context, LessonExamDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lessonItem);
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON, lesson);
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON_SHOW_DETAIL, showDetail);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_exam_detail;
    }

    @Override
    protected String getPageTitle() {
        // Reads lessonItem, which is null until initView has parsed the Intent, so a call before
        // that point would throw NullPointerException.
        return lessonItem.getName();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        lesson = (Lesson) intent.getSerializableExtra(ConstantsUtil.BUNDLE_LESSON);
        lessonItem = (LessonItem) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        showDetail = intent.getBooleanExtra(ConstantsUtil.BUNDLE_LESSON_SHOW_DETAIL, false);
        inflater = LayoutInflater.from(this);
        tvName.setText(lessonItem.getName());
        tvType.setText(lessonItem.getItemTypeName());
        // Only hides views here; nothing in this class makes llCount or llOperate visible again,
        // so showDetail mode lasts for the life of the screen.
        if (showDetail) {
            llCount.setVisibility(View.GONE);
            tvSendMsg.setVisibility(View.GONE);
            tvMinusScore.setVisibility(View.GONE);
            llOperate.setVisibility(View.GONE);
        }
        Log.i("LessonExamDetail", "lessonItem.isGroupMark():" + lessonItem.isGroupMark());
        Log.i("LessonExamDetail", "lessonItem.isSelfMark():" + lessonItem.isSelfMark());
        // The group-mark and self-mark buttons are only ever switched on, never off, so when an
        // item flag is false the view keeps the visibility set in the layout.
        if (lessonItem.isGroupMark()) {
            tvGroupMark.setVisibility(View.VISIBLE);
        }
        if (lessonItem.isSelfMark()) {
            tvSelfMark.setVisibility(View.VISIBLE);
        }
        // The content is rendered straight from the Intent data, but the feedback data waits for
        // initGroup, so that the first getData already knows which group is selected.
        setContent();
        initRefreshLayout();
        // When the broadcast delivers the chosen item ids, the teacher must confirm before
        // clearNotPassLessonItemData sends them; choosing no just closes the dialog.
        lessonClearNotPassLessonItemReceiver = LessonClearNotPassLessonItemReceiver.register(this, new LessonClearNotPassLessonItemReceiver.OnLessonClearLessonItemListener() {
            @Override
            public void onRefresh(final List<Long> lessonItemIdList) {
                DialogLoader.getInstance().showConfirmDialog(mContext,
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
                        });
            }
        });
        // Both branches of initGroup's success handler call getData, so this call also triggers
        // the first feedback load.
        initGroup();
    }

    /**
     * Pulling down calls getData with the current groupId. Load-more is switched off and its
     * callback does nothing, because the feedback comes back as one response.
     */
    private void initRefreshLayout() {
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
        // Touches on the content are ignored while a refresh runs, because setQuestion is about to
        // remove and rebuild llContent.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * Does nothing when the item has no content. Otherwise it wraps the content string in a
     * TaskExam so that TaskExamContentFragment can render it. commitAllowingStateLoss lets the
     * commit go through even after the activity state has been saved.
     */
    private void setContent() {
        if (lessonItem != null && StringUtil.isNotEmpty(lessonItem.getContent())) {
            FragmentTransaction ft = fm.beginTransaction();
            Bundle bundle = new Bundle();
            TaskExam taskExam = new TaskExam();
            taskExam.setExamContent(lessonItem.getContent());
            bundle.putSerializable(ConstantsUtil.BUNDLE, taskExam);
            TaskExamContentFragment taskExamContentFragment = new TaskExamContentFragment();
            taskExamContentFragment.setArguments(bundle);
            ft.replace(R.id.flContent,taskExamContentFragment);
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Requests the groups for lessonItem's lesson. With zero or one group the tab strip is hidden
     * and groupId stays 0. With three groups, for example, three tabs are added, the first is
     * selected and groupId takes the first group's id before getData runs.
     */
    private void initGroup() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", lessonItem.getLessonId());
        httpClient.get("/lesson/GetLessonGroupList", requestParams, new HttpBaseHandler<List<LessonGroup>>(this) {
            @Override
            public BaseResult<List<LessonGroup>> getBaseResult(String jsonData) {
                return JSON.parseObject(jsonData, new TypeReference<BaseResult<List<LessonGroup>>>() {
                });
            }

            @Override
            public void onSuccess(List<LessonGroup> data, Header[] headers) {
                lessonGroupList.clear();
                lessonGroupList.addAll(data);
                if (lessonGroupList == null || lessonGroupList.size() <= 1) {
                    hsvGroup.setVisibility(View.GONE);
                } else {
                    for (int i = 0; i < lessonGroupList.size(); i++) {
                        LessonGroup lessonGroup = lessonGroupList.get(i);
                        View groupTabItemView = inflater.inflate(R.layout.group_tab_item, null);
                        // The tab stores its group id as a tag, and the click handler reads it
                        // back with a Long cast, so the tag and groupId always match the tab that
                        // was tapped.
                        groupTabItemView.setTag(lessonGroup.getGroupId());
                        TextView tvTag = (TextView) groupTabItemView.findViewById(R.id.tvTag);
                        tvTag.setText(lessonGroup.getGroupName());
                        if (i == 0) {
                            groupId = lessonGroup.getGroupId();
                            groupTabItemView.setSelected(true);
                        }
                        groupTabItemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                groupId = (Long) v.getTag();
                                // Every tab is deselected first, so exactly one tab looks selected
                                // before the feedback is reloaded for the new group.
                                for (int j = 0; j < llGroup.getChildCount(); j++) {
                                    llGroup.getChildAt(j).setSelected(false);
                                }
                                v.setSelected(true);
                                getData();
                            }
                        });
                        llGroup.addView(groupTabItemView);
                    }
                    hsvGroup.setVisibility(View.VISIBLE);
                }
                getData();
            }
        });
    }

    /**
     * Always sends lessonId and lessonItemId, and adds groupId only when it is nonzero, so with 0
     * the server is asked for the whole lesson.
     */
    private void getData() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("lessonId", lessonItem.getLessonId());
        requestParams.put("lessonItemId", lessonItem.getId());
        if (groupId != 0) {
            requestParams.put("groupId", groupId);
        }
        httpClient.post("/lesson/GetExamFeedback", requestParams, new HttpBaseHandler<LessonExamDetail>(this) {
            @Override
            public BaseResult<LessonExamDetail> getBaseResult(String jsonData) {
                return JSON.parseObject(jsonData, new TypeReference<BaseResult<LessonExamDetail>>() {
                });
            }

            @Override
            public void onSuccess(LessonExamDetail data, Header[] headers) {
                lessonExamDetail = data;
                LessonUserFeedbackCount lessonUserFeedbackCount = lessonExamDetail.getLessonUserFeedbackCount();
                // Each count is turned into a string by concatenation, because setText with a
                // plain int would be read as a string resource id.
                tvNotFinishCount.setText(lessonUserFeedbackCount.getNotStudyCount() + "");
                tvNotMarkCount.setText(lessonUserFeedbackCount.getUnMarkCount() + "");
                tvMarkCount.setText(lessonUserFeedbackCount.getMarkCount() + "");
                tvStudyCount.setText(lessonUserFeedbackCount.getStudyCount() + "");
                // For example, a not-study count of 3 outside showDetail shows both the reminder
                // and the deduct buttons, and a later refresh that returns 0 hides them again.
                if (lessonUserFeedbackCount.getNotStudyCount() > 0 && !showDetail) {
                    tvSendMsg.setVisibility(View.VISIBLE);
                    tvMinusScore.setVisibility(View.VISIBLE);
                } else {
                    tvSendMsg.setVisibility(View.GONE);
                    tvMinusScore.setVisibility(View.GONE);
                }
                // The finish control stays visible until the server reports the exam as finished;
                // finishExam relies on this refresh to hide it.
                if (lessonUserFeedbackCount.isFinishExam()) {
                    llFinish.setVisibility(View.GONE);
                } else {
                    llFinish.setVisibility(View.VISIBLE);
                }
                setQuestion();
            }

            // Stops the pull-to-refresh indicator when the request completes, including the first
            // load started by initGroup.
            @Override
            public void onFinish() {
                super.onFinish();
                finishRefresh(refreshLayout);
            }
        });
    }

    /**
     * Clears llContent first so that repeated refreshes do not stack question views; with no
     * detail loaded the list is simply left empty.
     */
    private void setQuestion() {
        llContent.removeAllViews();
        if (lessonExamDetail == null) {
            return;
        }
        // index is 1-based and counts every question, including types that get no view, so the
        // numbers shown follow each question's position in the list.
        int index = 0;
        for (QuestionItem item : lessonExamDetail.getLessonExamList()) {
            index++;
            List<Answer> answers = new ArrayList<>();
            // Scans the full answer list once for each question and keeps the answers whose
            // lessonExamId equals the question id, so a question with no matching answers gets an
            // empty list.
            for (Answer answer : lessonExamDetail.getLessonExamAnswerList()) {
                if (answer.getLessonExamId() == item.getId()) {
                    answers.add(answer);
                }
            }
            // Types 1 and 4 use ExamXzFeedbackView, and types 2 and 3 use ExamTKFeedbackView; any
            // other type adds no view.
            if (item.getType() == 1 || item.getType() == 4) {
                ExamXzFeedbackView examXzFeedbackView = new ExamXzFeedbackView(this, index, item, answers);
                llContent.addView(examXzFeedbackView);
            } else if (item.getType() == 2 || item.getType() == 3) {
                ExamTKFeedbackView examTkFeedbackView = new ExamTKFeedbackView(this, index, item, answers);
                llContent.addView(examTkFeedbackView);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        addActivity(this);
    }

    /**
     * Unregisters the receiver that initView registered, so clear-request broadcasts stop reaching
     * this destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
        LessonClearNotPassLessonItemReceiver.unregister(this, lessonClearNotPassLessonItemReceiver);
    }

    /**
     * Handles every click bound in the view binder. The four count rows open
     * LessonUserFeedbackActivity with a different status string and the current groupId, so each
     * list shows the same group as this screen.
     */
    @OnClick({R.id.tvSendMsg, R.id.llFinish, R.id.tvSelfMark, R.id.tvGroupMark, R.id.tvMinusScore, R.id.llNotStudy, R.id.llNotMark, R.id.llMark, R.id.llStudy, R.id.llQuestionMark, R.id.tvClearNotPass})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llNotStudy:
                LessonUserFeedbackActivity.actionStart(this, lesson, lessonItem, "0", groupId);
                break;
            case R.id.llNotMark:
                LessonUserFeedbackActivity.actionStart(this, lesson, lessonItem, "2", groupId);
                break;
            case R.id.llMark:
                LessonUserFeedbackActivity.actionStart(this, lesson, lessonItem, "3", groupId);
                break;
            case R.id.llStudy:
                LessonUserFeedbackActivity.actionStart(this, lesson, lessonItem, "1", groupId);
                break;
            case R.id.llQuestionMark:
                LessonExamQuestionMarkListActivity.actionStart(this, lessonItem);
                break;
            case R.id.tvSelfMark:
                LessonSelfMarkDetailActivity.actionStart(this, lessonItem);
                break;
            case R.id.tvGroupMark:
                LessonGroupMarkDetailActivity.actionStart(this, lessonItem);
                break;
            case R.id.tvMinusScore:
                if (inputNumberDialog == null) {
                    inputNumberDialog = new InputNumberDialog(this, getString(R.string.point_un_finish),
                            "5", 25, 1, new InputNumberDialog.IOnSaveListener() {
                        @Override
                        public void save(final String number) {
                            // Integer.parseInt throws NumberFormatException on text that is not a
                            // number, so this code depends on the dialog returning digits.
                            final int point = Integer.parseInt(number);
                            // The number is captured as final so that the confirm dialog's yes
                            // handler can pass it to minusScore; choosing no discards it.
                            DialogLoader.getInstance().showConfirmDialog(mContext, mContext.getString(R.string.tip_point_un_finish),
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
                                    });
                        }
                    });
                }
                inputNumberDialog.show();
                break;
            case R.id.tvClearNotPass:
                ChooseClearLessonItemActivity.actionStart(this, lesson);
                break;
            case R.id.tvSendMsg:
                sendMsg();
                break;
            case R.id.llFinish:
                // Closing the exam needs an explicit confirmation; only the positive button calls
                // finishExam.
                new AlertDialog.Builder(mContext).setTitle("").setMessage("确认收卷吗？收卷后，未交卷的学生将不能继续作答！")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finishExam();
                    }
                }).create().show();
                break;
        }
    }

    /**
     * Both outcomes send the reminder. OK sends the text that was typed, and cancel sends an empty
     * custom tip instead of aborting.
     */
    private void sendMsg() {
        new CustomMessageTipDialog(this, "", new CustomMessageTipDialog.IOnClickListener() {
            @Override
            public void onOK(String str) {
                sendUnFinishMsg(str);
            }

            @Override
            public void onCancel() {
                sendUnFinishMsg("");
            }
        }).show();
    }

    /**
     * On success both buttons are hidden until the next getData shows them again based on the
     * not-study count.
     */
    private void sendUnFinishMsg(String customTip) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", lessonItem.getLessonId());
        requestParams.put("itemId", lessonItem.getId());
        requestParams.put("customTip", customTip);
        httpClient.post("/lesson/SendItemUnFinishMsg", requestParams, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String jsonData) {
                return JSON.parseObject(jsonData, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                CommonUtils.showToast("提醒成功");
                tvSendMsg.setVisibility(View.GONE);
                tvMinusScore.setVisibility(View.GONE);
            }
        });
    }

    /**
     * On success getData reloads the screen, which hides llFinish once the server reports the exam
     * as finished.
     */
    private void finishExam() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("lessonId", lessonItem.getLessonId());
        requestParams.put("lessonItemId", lessonItem.getId());
        httpClient.post("/lesson/finishLessonExam", requestParams, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String jsonData) {
                return JSON.parseObject(jsonData, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                CommonUtils.showToast("操作成功");
                getData();
            }
        });
    }

    /**
     * Joins the chosen ids with commas, so [12, 15, 20] becomes "12,15,20" and an empty list sends
     * an empty string. On success it broadcasts LessonItemRefreshReceiver rather than calling
     * getData on this screen.
     */
    private void clearNotPassLessonItemData(List<Long> lessonItemIdList) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("lessonItemId", lessonItem.getId());
        String clearLessonItemIds = "";
        for (Long lessonItemId : lessonItemIdList) {
            if (clearLessonItemIds.length() == 0) {
                clearLessonItemIds += lessonItemId;
            } else {
                clearLessonItemIds += "," + lessonItemId;
            }
        }
        requestParams.put("clearLessonItemIds", clearLessonItemIds);
        httpClient.post("/lesson/ClearNotPassStudentStudyRecord", requestParams, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String jsonData) {
                return JSON.parseObject(jsonData, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                CommonUtils.showToast("操作成功");
                LessonItemRefreshReceiver.sendBroadcast(LessonExamDetailActivity.this);
            }
        });
    }

    /**
     * Unlike the other handlers here, onSuccess also calls the base class's onSuccess. It neither
     * reloads the data nor hides the deduct button.
     */
    private void minusScore(int point) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", lessonItem.getLessonId());
        requestParams.put("itemId", lessonItem.getId());
        requestParams.put("point", point);
        httpClient.post("/lesson/NotFinishMinusScore", requestParams, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String jsonData) {
                return JSON.parseObject(jsonData, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                super.onSuccess(data, headers);
                CommonUtils.showToast("操作成功");
            }
        });
    }
}
