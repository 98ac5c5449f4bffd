/*
 * Shows the feedback summary for one questionnaire lesson item: counts of students who finished,
 * are studying or did not study, plus one feedback view per question. initView reads the item, the
 * lesson and the showDetail flag from the intent, shows the item content in a fragment, sets up
 * pull-to-refresh and calls initGroup. initGroup loads the lesson's groups, builds selectable tabs
 * when there are several, and then calls getData. getData fetches the feedback for the selected
 * groupId, fills the counts and rebuilds the question list through setQuestion; both
 * pull-to-refresh and tab taps call it again. The count rows open a user list filtered by status,
 * and tvSendMsg sends a reminder to students who have not finished.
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
import com.renletix.aixuebentea.model.lesson.LessonQuestionnaire;
import com.renletix.aixuebentea.model.lesson.LessonQuestionnaireDetail;
import com.renletix.aixuebentea.model.lesson.LessonQuestionnaireFeedback;
import com.renletix.aixuebentea.model.lesson.QuestionnaireType;
import com.renletix.aixuebentea.model.task.TaskExam;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.lesson.widget.questionnaire.feedback.ChoiceQuestionnaireFeedbackView;
import com.renletix.aixuebentea.ui.lesson.widget.questionnaire.feedback.NumberQuestionnaireFeedbackView;
import com.renletix.aixuebentea.ui.lesson.widget.questionnaire.feedback.OpenQuestionnaireFeedbackView;
import com.renletix.aixuebentea.ui.task.fregment.TaskExamContentFragment;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class LessonQuestionnaireDetailActivity extends BaseTitleBarActivity {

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
    @Bind(R.id.tvStudyCount)
    TextView tvStudyCount;
    @Bind(R.id.tvNotFinishCount)
    TextView tvNotFinishCount;
    @Bind(R.id.tvSendMsg)
    TextView tvSendMsg;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.hsvGroup)
    HorizontalScrollView hsvGroup;
    @Bind(R.id.llGroup)
    LinearLayout llGroup;
    /**
     * Read from the intent in initView; its lesson id and item id are used by every request on
     * this screen.
     */
    private LessonItem lessonItem;
    private Lesson lesson;
    /**
     * Holds the latest getData response, and setQuestion draws the question views from it.
     */
    private LessonQuestionnaireDetail lessonQuestionnaireDetail;
    private FragmentManager fm = getSupportFragmentManager();
    private LayoutInflater inflater;
    private int status = 2;
    /**
     * When true, the count row and the reminder button stay hidden, both in initView and after
     * each getData.
     */
    private boolean showDetail = false;
    /**
     * A value of 0 means no group filter, and getData then leaves the groupId parameter out. It
     * becomes the first tab's id when tabs are built and the tapped tab's id afterwards.
     */
    private long groupId = 0;
    private List<LessonGroup> lessonGroupList = new ArrayList<>();

    /**
     * Opens the screen in the default mode, with counts and the reminder button available.
     */
    public static void actionStart(Context context, Lesson lesson, LessonItem lessonItem) {
        actionStart(context, lesson, lessonItem, false);
    }

    /**
     * The item, the lesson and the flag travel as intent extras; initView reads them back under
     * the same keys.
     */
    public static void actionStart(Context context, Lesson lesson, LessonItem lessonItem, boolean showDetail) {
        Intent intent = new Intent(context, LessonQuestionnaireDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lessonItem);
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON, lesson);
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON_SHOW_DETAIL, showDetail);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_questionnaire_detail;
    }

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
        if (showDetail) {
            llCount.setVisibility(View.GONE);
            tvSendMsg.setVisibility(View.GONE);
        }
        setContent();
        initRefreshLayout();
        initGroup();
    }

    /**
     * Only pull-to-refresh is used, and load-more is switched off, so onLoadMore is left empty.
     */
    private void initRefreshLayout() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh reloads feedback for the currently selected groupId; the handler's
                // onFinish stops the refresh animation.
                getData();
            }
        });
        //刷新组件整个页面可拖动刷新
        refreshLayout.setEnableHeaderTranslationContent(true);
        //刷新的时候禁止操作内容
        refreshLayout.setDisableContentWhenRefresh(true);
        //加载的时候禁止操作内容
        refreshLayout.setDisableContentWhenLoading(true);
        //禁用掉上拉加载功能
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * Wraps the item's content in a TaskExam so the exam content fragment can display it inside
     * flContent; nothing is added when the item has no content. commitAllowingStateLoss does not
     * throw if the activity state has already been saved.
     */
    private void setContent() {
        if (lessonItem != null && StringUtil.isNotEmpty(lessonItem.getContent())) {
            FragmentTransaction transaction = fm.beginTransaction();
            Bundle bundle = new Bundle();
            TaskExam taskExamVo = new TaskExam();
            taskExamVo.setExamContent(lessonItem.getContent());
            bundle.putSerializable(ConstantsUtil.BUNDLE, taskExamVo);
            TaskExamContentFragment taskExamContentFragment = new TaskExamContentFragment();
            taskExamContentFragment.setArguments(bundle);
            transaction.replace(R.id.flContent, taskExamContentFragment);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Asks for the lesson's group list by lesson id and uses it to decide whether group tabs
     * appear.
     */
    private void initGroup() {
        RequestParams params = new RequestParams();
        params.put("id", lessonItem.getLessonId());
        httpClient.get("/lesson/GetLessonGroupList", params, new HttpBaseHandler<List<LessonGroup>>(this) {
            @Override
            public BaseResult<List<LessonGroup>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<List<LessonGroup>>>() {
                });
            }

            @Override
            public void onSuccess(List<LessonGroup> baseVoList, Header[] headers) {
                // Clearing before adding keeps the list from gaining duplicates if the groups are
                // loaded again.
                lessonGroupList.clear();
                lessonGroupList.addAll(baseVoList);
                // Tabs are built only for two or more groups. With zero or one group the strip is
                // hidden and groupId stays 0, so feedback is unfiltered. For example, with groups
                // whose ids are 5 and 9, two tabs are added, the first is selected and groupId
                // becomes 5.
                if (lessonGroupList != null && lessonGroupList.size() > 1) {
                    for (int i = 0; i < lessonGroupList.size(); i++) {
                        LessonGroup lessonGroup = lessonGroupList.get(i);
                        View tagView = inflater.inflate(R.layout.group_tab_item, null);
                        // The group id is kept on the tab as its tag, so the click listener can
                        // read it back without an index into the list.
                        tagView.setTag(lessonGroup.getGroupId());
                        TextView textView = tagView.findViewById(R.id.tvTag);
                        textView.setText(lessonGroup.getGroupName());
                        if (i == 0) {
                            groupId = lessonGroup.getGroupId();
                            tagView.setSelected(true);
                        }
                        tagView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The tapped tab becomes the only selected child of llGroup, and
                                // feedback is reloaded for its group.
                                groupId = (long) v.getTag();
                                for (int i = 0; i < llGroup.getChildCount(); i++) {
                                    View view = llGroup.getChildAt(i);
                                    view.setSelected(false);
                                }
                                v.setSelected(true);
                                getData();
                            }
                        });
                        llGroup.addView(tagView);
                    }
                    hsvGroup.setVisibility(View.VISIBLE);
                } else {
                    hsvGroup.setVisibility(View.GONE);
                }

                // Feedback loads here whether or not tabs were built, after groupId has been
                // settled.
                getData();
            }
        });
    }

    /**
     * Posts the lesson id, the item id and, when set, the group id, then shows the returned counts
     * and question feedback.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("lessonId", lessonItem.getLessonId());
        params.put("lessonItemId", lessonItem.getId());
        // Group id 0 means no filter, so the parameter is left out.
        if (groupId != 0) {
            params.put("groupId", groupId);
        }
        httpClient.post("/lesson/GetQuestionnaireFeedback", params, new HttpBaseHandler<LessonQuestionnaireDetail>(this) {
            @Override
            public BaseResult<LessonQuestionnaireDetail> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<LessonQuestionnaireDetail>>() {
                });
            }

            @Override
            public void onSuccess(LessonQuestionnaireDetail baseVo, Header[] headers) {
                // Appending an empty string turns the count into text; passing an int to setText
                // would be treated as a string resource id.
                tvFinishCount.setText(baseVo.getLessonUserFeedbackCount().getFinishCount() + "");
                tvStudyCount.setText(baseVo.getLessonUserFeedbackCount().getStudyCount() + "");
                tvNotFinishCount.setText(baseVo.getLessonUserFeedbackCount().getNotStudyCount() + "");
                lessonQuestionnaireDetail = baseVo;
                // The reminder button appears only when at least one student has not studied and
                // the screen is not in showDetail mode. For example, a not-studied count of 3 with
                // showDetail false shows it, while a count of 0 hides it.
                if (baseVo.getLessonUserFeedbackCount().getNotStudyCount() > 0 && !showDetail) {
                    tvSendMsg.setVisibility(View.VISIBLE);
                } else {
                    tvSendMsg.setVisibility(View.GONE);
                }
                setQuestion();
            }

            @Override
            public void onFinish() {
                // Ends the pull-to-refresh animation once the request completes.
                super.onFinish();
                finishRefresh(refreshLayout);
            }
        });

    }

    /**
     * Rebuilds llContent from lessonQuestionnaireDetail and gives each questionnaire a 1-based
     * number in list order. For each questionnaire, it collects the matching feedback entries and
     * adds the view that fits its type.
     */
    private void setQuestion() {
        // Existing views are removed first so that a refresh or a group switch replaces the list
        // instead of stacking onto it; with no data the list stays empty.
        llContent.removeAllViews();
        if (lessonQuestionnaireDetail == null) {
            return;
        }
        int number = 0;
        for (final LessonQuestionnaire lessonQuestionnaireVo : lessonQuestionnaireDetail.getLessonQuestionnaireList()) {
            // The number goes up before the type check, so a questionnaire with a type that has no
            // view still uses a number. For the types CHOICE, OPEN, another type and NUMBER, the
            // views are numbered 1, 2 and 4.
            number++;
            List<LessonQuestionnaireFeedback> questionnaireFeedbackList = new ArrayList<>();
            // The whole feedback list is scanned once for each questionnaire, and entries are
            // matched by questionnaire id.
            for (LessonQuestionnaireFeedback questionnaireFeedback : lessonQuestionnaireDetail.getLessonQuestionnaireFeedbackList()) {
                if (questionnaireFeedback.getLessonQuestionnaireId() == lessonQuestionnaireVo.getId()) {
                    questionnaireFeedbackList.add(questionnaireFeedback);
                }
            }
            // Single-choice and multiple-choice questions share the same feedback view.
            if (lessonQuestionnaireVo.getType() == QuestionnaireType.CHOICE || lessonQuestionnaireVo.getType() == QuestionnaireType.MULT_CHOICE) {
                ChoiceQuestionnaireFeedbackView choiceQuestionnaireFeedbackView = new ChoiceQuestionnaireFeedbackView(this,
                        number, lessonQuestionnaireVo, questionnaireFeedbackList);
                llContent.addView(choiceQuestionnaireFeedbackView);
            } else if (lessonQuestionnaireVo.getType() == QuestionnaireType.OPEN) {
                OpenQuestionnaireFeedbackView openQuestionnaireFeedbackView = new OpenQuestionnaireFeedbackView(this,
                        number, lessonQuestionnaireVo, questionnaireFeedbackList);
                llContent.addView(openQuestionnaireFeedbackView);
            } else if (lessonQuestionnaireVo.getType() == QuestionnaireType.NUMBER) {
                NumberQuestionnaireFeedbackView numberQuestionnaireFeedbackView = new NumberQuestionnaireFeedbackView(this,
                        number, lessonQuestionnaireVo, questionnaireFeedbackList);
                llContent.addView(numberQuestionnaireFeedbackView);
            }

        }
    }

    /**
     * Registers this screen through the base class each time it resumes; onDestroy removes it
     * again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        addActivity(LessonQuestionnaireDetailActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(LessonQuestionnaireDetailActivity.this);
    }

    /**
     * Each count row opens the user feedback list with a status code ("2" finished, "1" studying,
     * "0" not studied) and the current groupId, so the list matches the selected group.
     */
    @OnClick({R.id.llFinish, R.id.llStudy, R.id.llNotStudy, R.id.tvSendMsg})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llFinish:
                LessonUserFeedbackActivity.actionStart(this, lesson, lessonItem, "2", groupId);
                break;
            case R.id.llStudy:
                LessonUserFeedbackActivity.actionStart(this, lesson, lessonItem, "1", groupId);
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
     * Both dialog buttons send the reminder: OK sends the typed message, and Cancel sends an empty
     * custom tip.
     */
    private void sendMsg() {
        new CustomMessageTipDialog(LessonQuestionnaireDetailActivity.this, "", new CustomMessageTipDialog.IOnClickListener() {
            @Override
            public void onOK(String customMessage) {
                sendUnFinishMsg(customMessage);
            }

            @Override
            public void onCancel() {
                sendUnFinishMsg("");
            }
        }).show();
    }

    /**
     * Posts the lesson id, the item id and the custom tip. On success the button is hidden, and it
     * can reappear only when a later getData still reports students who have not studied.
     */
    private void sendUnFinishMsg(String customTip) {
        RequestParams params = new RequestParams();
        params.put("id", lessonItem.getLessonId());
        params.put("itemId", lessonItem.getId());
        params.put("customTip", customTip);
        httpClient.post("/lesson/SendItemUnFinishMsg", params, new HttpBaseHandler<String>(LessonQuestionnaireDetailActivity.this) {
            @Override
            public BaseResult<String> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String baseVo, Header[] headers) {
                CommonUtils.showToast("提醒成功");
                tvSendMsg.setVisibility(View.GONE);
            }
        });
    }
}
