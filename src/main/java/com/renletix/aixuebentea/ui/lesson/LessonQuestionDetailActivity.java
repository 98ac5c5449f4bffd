/*
 * Shows one lesson item's questions together with completion counts and paged feedback per
 * question. It reads the lesson and item from the launching intent and renders the item
 * description in a fragment. It then runs the chain initGroup, getData, getFeedback, and group
 * tabs, pull-to-refresh and Previous/Next re-enter that chain at getData or getFeedback. Every
 * request reads the shared questionIndex, page and groupId, and feedbackRequestId lets only the
 * latest feedback response update the list. The count tiles open a per-status user list, and the
 * send button posts a reminder with an optional custom tip.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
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
import com.renletix.aixuebentea.adapter.lesson.LessonQuestionFeedbackAdapter;
import com.renletix.aixuebentea.dialog.CustomMessageTipDialog;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.lesson.Lesson;
import com.renletix.aixuebentea.model.lesson.LessonGroup;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.lesson.LessonQuestionFeedback;
import com.renletix.aixuebentea.model.lesson.LessonQuestionFeedbackDetail;
import com.renletix.aixuebentea.model.lesson.LessonQuestionItem;
import com.renletix.aixuebentea.model.lesson.LessonUserFeedbackCount;
import com.renletix.aixuebentea.model.task.TaskExam;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.task.fregment.TaskExamContentFragment;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.XUIWrapContentListView;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class LessonQuestionDetailActivity extends BaseTitleBarActivity {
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
    @Bind(R.id.tvPre)
    TextView tvPre;
    @Bind(R.id.tvNext)
    TextView tvNext;
    @Bind(R.id.tvNumber)
    TextView tvNumber;
    @Bind(R.id.tvQuestionContent)
    WebView tvQuestionContent;
    @Bind(R.id.listView)
    XUIWrapContentListView listView;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.tvSendMsg)
    TextView tvSendMsg;
    @Bind(R.id.hsvGroup)
    HorizontalScrollView hsvGroup;
    @Bind(R.id.llGroup)
    LinearLayout llGroup;
    /**
     * Built in initRefreshLayout over lessonQuestionFeedbackList. The code below edits that list
     * and then calls notifyDataSetChanged, so the adapter must exist before any feedback arrives.
     */
    private LessonQuestionFeedbackAdapter mAdapter;
    /**
     * Questions of the current item as last returned by getData; questionIndex points into this
     * list.
     */
    private List<LessonQuestionItem> lessonQuestionItemList = new ArrayList<>();
    private List<LessonQuestionFeedback> lessonQuestionFeedbackList = new ArrayList<>();
    private LessonItem lessonItem;
    private Lesson lesson;
    private LessonUserFeedbackCount lessonUserFeedbackCount;
    /**
     * Zero-based position of the shown question in lessonQuestionItemList. getData does not reset
     * it, so after a reload it can point past the end of a shorter new list.
     */
    private int questionIndex = 0;
    /**
     * Next feedback page to request, starting at 1. It is reset to 1 whenever the question or data
     * set changes, and advanced only after a non-empty page arrives.
     */
    private int page = 1;
    /**
     * Counts getFeedback calls, so a response from an older call is ignored.
     */
    private int feedbackRequestId = 0;
    /**
     * When true, the counts row and the reminder button stay hidden, including after each getData.
     */
    private boolean showDetail = false;
    private FragmentManager fm = getSupportFragmentManager();
    /**
     * 0 means no group filter, and requests then omit groupId. It takes the first group's id once
     * two or more groups load.
     */
    private long groupId = 0;
    private List<LessonGroup> lessonGroupList = new ArrayList<>();
    private LayoutInflater inflater;

    /**
     * Defaults showDetail to false, so the counts and the reminder button are shown.
     */
    public static void actionStart(Context context, Lesson lesson, LessonItem lessonItem) {
        actionStart(context, lesson, lessonItem, false);
    }

    /**
     * initView reads the three extras back under the same keys. Lesson and LessonItem are read
     * with getSerializableExtra, so they travel as Serializable.
     */
    public static void actionStart(Context context, Lesson lesson, LessonItem lessonItem, boolean showDetail) {
        Intent intent = new Intent(context, LessonQuestionDetailActivity.class);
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
        return R.layout.activity_lesson_question_detail;
    }

    @Override
    protected void setScreenOrientation() {
    }

    /**
     * The order matters. setContent fills the fragment, initRefreshLayout creates mAdapter, and
     * only then does initGroup start the network chain that ends in getFeedback using mAdapter.
     */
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
     * Pull-down reloads counts and questions through getData, which restarts feedback at page 1.
     * Load-more only fetches the next feedback page for the current question.
     */
    private void initRefreshLayout() {
        mAdapter = new LessonQuestionFeedbackAdapter(this, lessonQuestionFeedbackList);
        listView.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getFeedback();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // The refresh layout's content ignores touches while a refresh or load-more is running.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    /**
     * The description is wrapped as the exam content of a new TaskExam so TaskExamContentFragment
     * can render it in flContent. An empty description is first replaced with a fixed placeholder
     * text.
     */
    private void setContent() {
        if (lessonItem == null) {
            lessonItem = new LessonItem();
        }
        if (StringUtil.isEmpty(lessonItem.getDescribe())) {
            lessonItem.setDescribe("无");
        }
        FragmentTransaction ft = fm.beginTransaction();
        Bundle bundle = new Bundle();
        TaskExam taskExam = new TaskExam();
        taskExam.setExamContent(lessonItem.getDescribe());
        bundle.putSerializable(ConstantsUtil.BUNDLE, taskExam);
        TaskExamContentFragment fragment = new TaskExamContentFragment();
        fragment.setArguments(bundle);
        ft.replace(R.id.flContent, fragment);
        // commitAllowingStateLoss avoids the IllegalStateException a plain commit throws after
        // state has been saved. The cost is that the transaction may be lost if the activity is
        // later restored.
        ft.commitAllowingStateLoss();
    }


    /**
     * Loads the lesson's groups and builds the tab strip only when there are at least two. Either
     * way it ends by calling getData, so counts load after groupId is settled.
     */
    private void initGroup() {
        RequestParams params = new RequestParams();
        params.put("id", lessonItem.getLessonId());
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
                if (lessonGroupList == null || lessonGroupList.size() <= 1) {
                    hsvGroup.setVisibility(View.GONE);
                } else {
                    for (int i = 0; i < lessonGroupList.size(); i++) {
                        LessonGroup lessonGroup = lessonGroupList.get(i);
                        // Each tab stores its group id as its tag, so the click handler reads the
                        // id straight from the clicked view.
                        View view = inflater.inflate(R.layout.group_tab_item, null);
                        view.setTag(lessonGroup.getGroupId());
                        TextView tvTag = (TextView) view.findViewById(R.id.tvTag);
                        tvTag.setText(lessonGroup.getGroupName());
                        // The first tab starts selected and supplies the initial groupId. For
                        // example, groups with ids 7 and 9 give groupId 7 before the first
                        // getData.
                        if (i == 0) {
                            groupId = lessonGroup.getGroupId();
                            view.setSelected(true);
                        }
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Deselects every tab before selecting the clicked one, so only
                                // one appears selected, then reloads counts and questions for the
                                // new group.
                                groupId = (long) v.getTag();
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
                }
                // Runs after both branches. With zero or one group, groupId stays 0 and the
                // request is unfiltered.
                getData();
            }
        });
    }

    /**
     * Fetches completion counts and the question list for the item, and for the group when one is
     * set, then restarts feedback paging at the kept questionIndex.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("lessonId", lessonItem.getLessonId());
        params.put("lessonItemId", lessonItem.getId());
        if (groupId != 0) {
            params.put("groupId", groupId);
        }
        httpClient.post("/lesson/GetQuestionFeedback", params, new HttpBaseHandler<LessonQuestionFeedbackDetail>(this) {
            @Override
            public BaseResult<LessonQuestionFeedbackDetail> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<LessonQuestionFeedbackDetail>>() {
                });
            }

            @Override
            public void onSuccess(LessonQuestionFeedbackDetail result, Header[] headers) {
                // Appending "" turns the numeric counts into strings, because setText with a bare
                // int would be taken as a string resource id.
                tvFinishCount.setText(result.getLessonUserFeedbackCount().getFinishCount() + "");
                tvStudyCount.setText(result.getLessonUserFeedbackCount().getStudyCount() + "");
                tvNotFinishCount.setText(result.getLessonUserFeedbackCount().getNotStudyCount() + "");
                lessonQuestionItemList.clear();
                lessonQuestionItemList.addAll(result.getLessonQuestionItemList());
                // Shown only while someone has not studied, otherwise hidden. sendUnFinishMsg also
                // hides it after a successful send.
                if (result.getLessonUserFeedbackCount().getNotStudyCount() > 0 && !showDetail) {
                    tvSendMsg.setVisibility(View.VISIBLE);
                } else {
                    tvSendMsg.setVisibility(View.GONE);
                }
                // page must be reset before getFeedback so the first response replaces the old
                // list instead of appending to it. setNextPreStatus then shows the question at the
                // kept questionIndex.
                page = 1;
                getFeedback();
                setNextPreStatus();
            }

            // Only failures end the refresh here. On success the refresh is ended by getFeedback's
            // handler or by showNoFeedback.
            @Override
            public void onFailure(String content) {
                super.onFailure(content);
                finishRefresh(refreshLayout);
            }
        });
    }

    /**
     * Requests one page of 10 feedback entries for the question at questionIndex.
     */
    private void getFeedback() {
        // The id is taken before the early returns as well, so even a path that makes no request
        // turns any older in-flight response stale.
        final int requestId = ++feedbackRequestId;
        // With no questions, or with questionIndex past the end (for example index 3 after a group
        // change leaves 2 questions), the list is cleared and the empty state is shown without a
        // request.
        if (lessonQuestionItemList.size() == 0) {
            showNoFeedback();
            return;
        }
        if (questionIndex > (lessonQuestionItemList.size() - 1)) {
            showNoFeedback();
            return;
        }
        // Captures the page this request is for. A later call may reset page before this response
        // arrives, and the response must be judged by its own page.
        final int requestPage = page;
        RequestParams params = new RequestParams();
        params.put("lessonId", lessonItem.getLessonId());
        params.put("lessonItemId", lessonItem.getId());
        params.put("lessonQuestionId", lessonQuestionItemList.get(questionIndex).getId());
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        if (groupId != 0) {
            params.put("groupId", groupId);
        }
        httpClient.post("/lesson/GetQuestionFeedbackList", params, new HttpBaseHandler<PageList<LessonQuestionFeedback>>(this) {
            @Override
            public BaseResult<PageList<LessonQuestionFeedback>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<PageList<LessonQuestionFeedback>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<LessonQuestionFeedback> result, Header[] headers) {
                // A newer getFeedback call has started since this one, for example after a quick
                // question switch. This page then belongs to another question or group and is
                // dropped.
                if (requestId != feedbackRequestId) {
                    return;
                }
                // Page 1 replaces the list and scrolls to the top; later pages append.
                if (requestPage == 1) {
                    lessonQuestionFeedbackList.clear();
                }
                lessonQuestionFeedbackList.addAll(result.getList());
                mAdapter.notifyDataSetChanged();
                if (requestPage == 1) {
                    listView.setSelection(0);
                }
                // page advances only on a non-empty page. After pages 1 and 2 return 10 entries
                // each, page is 3. If page 3 comes back empty, page stays 3 and the next load-more
                // asks for page 3 again, with a toast shown when entries are already listed.
                if (!result.getList().isEmpty()) {
                    page++;
                } else {
                    if (!lessonQuestionFeedbackList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                if (lessonQuestionFeedbackList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            // Ends the refresh or load-more indicator for this request, including when its
            // response was dropped as stale.
            @Override
            public void onFinish() {
                super.onFinish();
                finishRefresh(refreshLayout);
            }
        });
    }

    /**
     * Needed because the early returns in getFeedback make no request, so no handler's onFinish
     * would end the refresh indicator.
     */
    private void showNoFeedback() {
        lessonQuestionFeedbackList.clear();
        mAdapter.notifyDataSetChanged();
        mLlStateful.showEmpty();
        finishRefresh(refreshLayout);
    }

    /**
     * All six bound views route here. The count tiles pass a status code of "2", "1" or "0" and
     * the current groupId to LessonUserFeedbackActivity.
     */
    @OnClick({R.id.tvPre, R.id.tvNext, R.id.tvSendMsg, R.id.llFinish, R.id.llStudy, R.id.llNotStudy})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvPre:
                // These guards mirror the enabled state set in setNextPreStatus. They also cover
                // clicks before any questions load: with size 0, size - 1 is -1, so Next returns.
                if (questionIndex <= 0) {
                    return;
                }
                questionIndex--;
                // Resetting page before getFeedback makes the new question's first page replace
                // the previous question's entries.
                page = 1;
                setNextPreStatus();
                getFeedback();
                break;
            case R.id.tvNext:
                if (questionIndex >= (lessonQuestionItemList.size() - 1)) {
                    return;
                }
                questionIndex++;
                page = 1;
                setNextPreStatus();
                getFeedback();
                break;
            case R.id.tvSendMsg:
                sendMsg();
                break;
            case R.id.llFinish:
                LessonUserFeedbackActivity.actionStart(this, lesson, lessonItem, "2", groupId);
                break;
            case R.id.llStudy:
                LessonUserFeedbackActivity.actionStart(this, lesson, lessonItem, "1", groupId);
                break;
            case R.id.llNotStudy:
                LessonUserFeedbackActivity.actionStart(this, lesson, lessonItem, "0", groupId);
                break;
        }
    }

    /**
     * Updates the question counter, the question HTML and the Previous/Next enabled state. When
     * questionIndex is out of range it returns early and leaves the previous question shown.
     */
    private void setNextPreStatus() {
        if (questionIndex >= lessonQuestionItemList.size()) {
            return;
        }
        // The counter is 1-based: questionIndex 0 of 5 questions shows 1/5 followed by a fixed
        // suffix.
        tvNumber.setText((questionIndex + 1) + "/" + lessonQuestionItemList.size() + "题");
        String content = "";
        if (StringUtil.isNotEmpty(lessonQuestionItemList.get(questionIndex).getContent())) {
            // The {SERVER_PATH} placeholder in the stored HTML is replaced with the resource root
            // URL, since loadDataWithBaseURL is given a null base URL.
            content = lessonQuestionItemList.get(questionIndex).getContent().replace("{SERVER_PATH}", AppHttpClient.getResourceRootUrl());
        }
        tvQuestionContent.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        // Example with 3 questions: index 0 disables Previous, index 2 disables Next, and index 1
        // enables both.
        if (questionIndex > 0) {
            tvPre.setEnabled(true);
        } else {
            tvPre.setEnabled(false);
        }

        if (questionIndex < lessonQuestionItemList.size() - 1) {
            tvNext.setEnabled(true);
        } else {
            tvNext.setEnabled(false);
        }
    }

    /**
     * Both dialog outcomes send the reminder. OK sends the typed tip and cancel sends an empty
     * tip, so cancelling still notifies.
     */
    private void sendMsg() {
        new CustomMessageTipDialog(LessonQuestionDetailActivity.this, "", new CustomMessageTipDialog.IOnClickListener() {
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
     * Posts the reminder for this lesson and item. The button is hidden only in onSuccess, so
     * after a failure it stays available.
     */
    private void sendUnFinishMsg(String content) {
        RequestParams params = new RequestParams();
        params.put("id", lessonItem.getLessonId());
        params.put("itemId", lessonItem.getId());
        params.put("customTip", content);
        httpClient.post("/lesson/SendItemUnFinishMsg", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                CommonUtils.showToast("提醒成功");
                tvSendMsg.setVisibility(View.GONE);
            }
        });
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
}
