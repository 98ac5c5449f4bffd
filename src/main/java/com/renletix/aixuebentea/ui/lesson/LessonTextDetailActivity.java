/*
 * Shows one lesson item with its name, type, study requirement and content, plus finish and
 * not-studied counts and a button that sends a reminder. initView reads the item, the lesson and a
 * showDetail flag from the starting intent, fills the static fields, embeds the content in a
 * TaskExamContentFragment, sets up pull-to-refresh and then requests the lesson's groups. When the
 * group list arrives, a tab is built for each group if there are two or more, the first tab is
 * selected, and getData fetches the counts for the chosen groupId. Tapping a tab or pulling to
 * refresh calls getData again. groupId is the shared state that ties the tabs, the count request
 * and the list screens opened from onClick together.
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

public class LessonTextDetailActivity extends BaseTitleBarActivity {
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
    @Bind(R.id.stvStudyRequirement)
    SuperTextView stvStudyRequirement;
    @Bind(R.id.hsvGroup)
    HorizontalScrollView hsvGroup;
    @Bind(R.id.llGroup)
    LinearLayout llGroup;

    /**
     * Read from the intent in initView, and then used for the header text, the embedded content
     * and the ids in every request.
     */
    private LessonItem lessonItem;
    private Lesson lesson;
    private int status = 2;
    /**
     * When true, initView hides the counts row and the reminder button, and getData keeps the
     * button hidden even when some users have not studied.
     */
    private boolean showDetail = false;
    private LessonUserFeedbackCount lessonUserFeedbackCount;
    private LayoutInflater inflater;
    /**
     * A value of 0 means no group is selected, and getData then leaves out the groupId parameter.
     * It becomes the first group's id when tabs are built and the tapped tab's id after that. It
     * is also passed on to LessonUserFeedbackActivity.
     */
    private long groupId = 0;
    private List<LessonGroup> lessonGroupList = new ArrayList<>();
    private FragmentManager fm = getSupportFragmentManager();

    /**
     * Starts the screen with the counts and the reminder button visible.
     */
    public static void actionStart(Context context, Lesson lesson, LessonItem lessonItem) {
        actionStart(context, lesson, lessonItem, false);
    }

    /**
     * The item and the lesson travel as Serializable extras, and initView casts them back under
     * the same keys.
     */
    public static void actionStart(Context context, Lesson lesson, LessonItem lessonItem, boolean showDetail) {
        Intent intent = new Intent(context, LessonTextDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lessonItem);
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON, lesson);
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON_SHOW_DETAIL, showDetail);
        context.startActivity(intent);
    }

    /**
     * Overridden with an empty body, so the base class's orientation setup does not run for this
     * screen.
     */
    @Override
    protected void setScreenOrientation() {}

    @Override
    protected String getPageTitle() {
        return lessonItem.getName();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_text_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // lessonItem must be read from the intent before the views are filled and before
        // setContent and initGroup, because all of them dereference it.
        Intent intent = getIntent();
        lessonItem = (LessonItem)intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        lesson = (Lesson)intent.getSerializableExtra(ConstantsUtil.BUNDLE_LESSON);
        showDetail = intent.getBooleanExtra(ConstantsUtil.BUNDLE_LESSON_SHOW_DETAIL, false);
        inflater = LayoutInflater.from(this);
        tvName.setText(lessonItem.getName());
        tvType.setText(lessonItem.getItemTypeName());

        stvStudyRequirement.setRightString(lessonItem.getStudyRequirementName());
        // In detail mode the counts are still requested later, but they are never shown.
        if (showDetail) {
            llCount.setVisibility(View.GONE);
            tvSendMsg.setVisibility(View.GONE);
        }
        setContent();
        initRefreshLayout();
        // initGroup triggers the first getData, not initRefreshLayout, so the counts load only
        // after the default group is known.
        initGroup();
    }

    private void initRefreshLayout() {
        // Pull-to-refresh reloads only the counts, not the group tabs. Load-more is disabled
        // below, so onLoadMore is left empty.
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
        // Content is blocked while a refresh runs, so tabs and rows cannot be tapped in the middle
        // of a request.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableLoadMore(false);
    }

    private void setContent() {
        // Nothing is embedded when there is no item or its content is empty, and the content
        // container keeps its layout state.
        if (lessonItem == null || !StringUtil.isNotEmpty(lessonItem.getContent())){
            return;
        }

        FragmentTransaction ft = fm.beginTransaction();
        Bundle bundle = new Bundle();
        // Only examContent is set on the TaskExam, which wraps the lesson text so the exam-content
        // fragment can render it.
        TaskExam taskExam = new TaskExam();
        taskExam.setExamContent(lessonItem.getContent());
        bundle.putSerializable(ConstantsUtil.BUNDLE, taskExam);
        TaskExamContentFragment taskExamContentFragment = new TaskExamContentFragment();
        taskExamContentFragment.setArguments(bundle);
        ft.replace(R.id.flContent, taskExamContentFragment);
        // commitAllowingStateLoss does not throw if the activity state is already saved, though
        // the transaction may then be lost on restore.
        ft.commitAllowingStateLoss();
    }

    private void initGroup() {
        RequestParams params = new RequestParams();
        // Groups are requested by the lesson id, not by the item id.
        params.put("id", lessonItem.getLessonId());
        httpClient.get("/lesson/GetLessonGroupList", params, new HttpBaseHandler<List<LessonGroup>>(this) {
            @Override
            public BaseResult<List<LessonGroup>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<List<LessonGroup>>>(){});
            }

            @Override
            public void onSuccess(List<LessonGroup> result, Header[] headers) {
                lessonGroupList.clear();
                lessonGroupList.addAll(result);

                // With zero or one group there is nothing to choose, so the tab strip is hidden
                // and groupId stays 0, and the counts are then fetched without a group filter.
                if (lessonGroupList == null || lessonGroupList.size() <= 1) {
                    hsvGroup.setVisibility(View.GONE);
                } else {
                    for (int i = 0; i < lessonGroupList.size(); i++) {
                        LessonGroup lessonGroup = lessonGroupList.get(i);
                        View view = inflater.inflate(R.layout.group_tab_item, null);
                        // The group id is kept as the tab's tag, and the click handler unboxes it
                        // with a (long) cast.
                        view.setTag(lessonGroup.getGroupId());
                        TextView tvTag = (TextView) view.findViewById(R.id.tvTag);
                        tvTag.setText(lessonGroup.getGroupName());
                        // The first tab starts selected and supplies groupId. For groups with ids
                        // 7 and 9, groupId is 7 before the first getData runs.
                        if (i == 0) {
                            groupId = lessonGroup.getGroupId();
                            view.setSelected(true);
                        }
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The tapped tab's id replaces groupId, every child of llGroup is
                                // deselected, this tab is marked, and the counts reload for the
                                // new group.
                                groupId = (long)view.getTag();
                                for (int i = 0; i < llGroup.getChildCount(); i++) {
                                    llGroup.getChildAt(i).setSelected(false);
                                }
                                view.setSelected(true);
                                getData();
                            }
                        });
                        llGroup.addView(view);
                    }
                    hsvGroup.setVisibility(View.VISIBLE);
                }

                // Runs whether or not tabs were built, once groupId holds its starting value.
                getData();
            }
        });

    }

    private void getData() {
        RequestParams params = new RequestParams();
        // For groupId 7 the request carries lessonId, lessonItemId and groupId=7. For groupId 0 it
        // carries only the first two.
        params.put("lessonId", lessonItem.getLessonId());
        params.put("lessonItemId", lessonItem.getId());
        if (groupId != 0) {
            params.put("groupId", groupId);
        }
        httpClient.post("/lesson/GetFeedbackCount", params, new HttpBaseHandler<LessonUserFeedbackCount>(this) {
            @Override
            public BaseResult<LessonUserFeedbackCount> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<LessonUserFeedbackCount>>(){});
            }

            @Override
            public void onSuccess(LessonUserFeedbackCount result, Header[] headers) {
                // Concatenating with an empty string turns each count into text, because setText
                // with a bare int would be read as a string resource id.
                tvFinishCount.setText(result.getFinishCount() + "");
                tvNotFinishCount.setText(result.getNotStudyCount() + "");
                // Shown only while someone has not studied, otherwise hidden; a successful reminder
                // hides it too.
                if (result.getNotStudyCount() > 0 && !showDetail) {
                    tvSendMsg.setVisibility(View.VISIBLE);
                } else {
                    tvSendMsg.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the pull-to-refresh animation once the count request completes;
                // finishRefresh comes from the base class.
                finishRefresh(refreshLayout);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this screen with the base class on each resume, and onDestroy removes it.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    /**
     * Handles the three views wired in the ViewBinder. llFinish opens the feedback list with "2"
     * and llNotStudy opens it with "0", and both pass the current groupId so the list matches the
     * counts shown.
     */
    @OnClick({R.id.llFinish, R.id.llNotStudy, R.id.tvSendMsg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llFinish:
                LessonUserFeedbackActivity.actionStart(LessonTextDetailActivity.this, lesson, lessonItem, "2", groupId);
                break;
            case R.id.llNotStudy:
                LessonUserFeedbackActivity.actionStart(LessonTextDetailActivity.this, lesson, lessonItem, "0", groupId);
                break;
            case R.id.tvSendMsg:
                sendMsg();
                break;
        }
    }

    /**
     * 未完成提醒
     */
    private void sendMsg() {
        // Confirming sends the entered message, while cancelling still sends the reminder, with an
        // empty customTip.
        new CustomMessageTipDialog(this, "", new CustomMessageTipDialog.IOnClickListener() {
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

    private void sendUnFinishMsg(String customMessage) {
        RequestParams params = new RequestParams();
        // This request names the lesson id "id" and the item id "itemId", unlike the parameter
        // names getData uses.
        params.put("id", lessonItem.getLessonId());
        params.put("itemId", lessonItem.getId());
        params.put("customTip", customMessage);
        httpClient.post("/lesson/SendItemUnFinishMsg", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<String>>(){});
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                CommonUtils.showToast("提醒成功");
                // The button stays hidden until the next getData, which shows it again if
                // notStudyCount is still above zero and showDetail is false.
                tvSendMsg.setVisibility(View.GONE);
            }
        });
    }
}
