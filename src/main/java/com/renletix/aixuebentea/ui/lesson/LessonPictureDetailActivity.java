/*
 * Shows one lesson item: its description in an embedded fragment, its attached pictures,
 * per-status study counts and a paged list of user feedback, optionally filtered by student group.
 * initView reads the lesson and item from the intent and fills the fixed parts. initGroup then
 * loads the groups, selects the first one and calls getData, which loads counts and pictures and
 * then the first feedback page through getFeedback. page and groupId are shared by these requests:
 * choosing a group tab or pulling to refresh reloads from page 1, while loading more appends the
 * next page. Tapping a count row opens the per-user feedback list for that status, and the
 * reminder button sends an unfinished-study notice.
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
import com.renletix.aixuebentea.adapter.AttachFlowAdapter;
import com.renletix.aixuebentea.adapter.lesson.LessonPictureFeedbackAdapter;
import com.renletix.aixuebentea.dialog.CustomMessageTipDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.lesson.Lesson;
import com.renletix.aixuebentea.model.lesson.LessonGroup;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.lesson.LessonPictureFeedback;
import com.renletix.aixuebentea.model.lesson.LessonPictureFeedbackDetail;
import com.renletix.aixuebentea.model.task.TaskExam;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.task.fregment.TaskExamContentFragment;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.XUIWrapContentListView;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class LessonPictureDetailActivity extends BaseTitleBarActivity {

    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvType)
    TextView tvType;
    @Bind(R.id.llContent)
    LinearLayout llContent;
    @Bind(R.id.llFile)
    LinearLayout llFile;
    @Bind(R.id.llCount)
    LinearLayout llCount;
    @Bind(R.id.tfFile)
    TagFlowLayout tfFile;
    @Bind(R.id.tvFinishCount)
    TextView tvFinishCount;
    @Bind(R.id.tvStudyCount)
    TextView tvStudyCount;
    @Bind(R.id.tvNotFinishCount)
    TextView tvNotFinishCount;
    @Bind(R.id.tvSendMsg)
    TextView tvSendMsg;
    @Bind(R.id.hsvGroup)
    HorizontalScrollView hsvGroup;
    @Bind(R.id.llGroup)
    LinearLayout llGroup;
    @Bind(R.id.listView)
    XUIWrapContentListView listView;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private LayoutInflater inflater;
    private LessonItem lessonItem;
    private Lesson lesson;
    private LessonPictureFeedbackAdapter mAdapter;
    private List<LessonPictureFeedback> lessonQuestionFeedbackList = new ArrayList<>();
    private AttachFlowAdapter attachFlowAdapter;
    private List<FileInfo> attachFileList = new ArrayList<>();
    /**
     * Next feedback page to request, counted from 1. getFeedback advances it only after a
     * non-empty page, and refresh, getData and tab clicks reset it to 1.
     */
    private int page = 1;
    /**
     * When true, the counts row and the reminder button are hidden, and getData never shows the
     * button again.
     */
    private boolean showDetail = false;
    /**
     * Selected group id. 0 means no group is selected, and requests then omit the groupId
     * parameter; it only becomes non-zero when more than one group is returned.
     */
    private long groupId = 0l;
    private List<LessonGroup> lessonGroupList = new ArrayList<>();
    private FragmentManager fm = getSupportFragmentManager();

    /**
     * Opens the screen in normal mode, with the counts row and reminder button available.
     */
    public static void actionStart(Context context, Lesson lesson, LessonItem lessonItem) {
        actionStart(context, lesson, lessonItem, false);
    }

    /**
     * Lesson and item travel as serializable extras; initView reads them back with
     * getSerializableExtra under the same keys.
     */
    public static void actionStart(Context context, Lesson lesson, LessonItem lessonItem, boolean showDetail) {
        Intent intent = new Intent(context, LessonPictureDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lessonItem);
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON, lesson);
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON_SHOW_DETAIL, showDetail);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_picture_detail;
    }

    /**
     * Title comes from the item name, so lessonItem must already be read from the intent when this
     * runs, or it throws.
     */
    @Override
    protected String getPageTitle() {
        return lessonItem.getName();
    }

    /**
     * Overridden with an empty body, so no orientation is set for this screen here.
     */
    @Override
    protected void setScreenOrientation() {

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
        // The description fragment is placed before any network call, so it shows even if group or
        // feedback loading fails.
        setContent();
        // llCount is hidden only at this point; tvSendMsg is also kept hidden by the showDetail
        // check in getData.
        if (showDetail) {
            llCount.setVisibility(View.GONE);
            tvSendMsg.setVisibility(View.GONE);
        }
        attachFlowAdapter = new AttachFlowAdapter(mContext, attachFileList, false);
        tfFile.setAdapter(attachFlowAdapter);
        // Adapter and listener must exist before initGroup, because its response leads to getData
        // and getFeedback, which update mAdapter and finish the refresh layout.
        initRefreshLayout();
        initGroup();
    }

    private void initRefreshLayout() {
        mAdapter = new LessonPictureFeedbackAdapter(this, lessonQuestionFeedbackList);
        listView.setAdapter(mAdapter);
        // Refresh reloads counts, pictures and page 1 through getData; load more only requests the
        // current value of page and appends the result.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getFeedback();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // Content is disabled while a request runs, so the list is not scrolled or tapped while
        // its data is being replaced.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    private void setContent() {
        // Guards a missing item so the fragment still gets content, and an empty description
        // becomes a placeholder text instead of a blank fragment.
        if (lessonItem == null) {
            lessonItem = new LessonItem();
        }
        if (StringUtil.isEmpty(lessonItem.getDescribe())) {
            lessonItem.setDescribe("无");
        }
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        Bundle bundle = new Bundle();
        // The description is wrapped in a TaskExam so it can be handed to TaskExamContentFragment
        // under the BUNDLE key.
        TaskExam taskExam = new TaskExam();
        taskExam.setExamContent(lessonItem.getDescribe());
        bundle.putSerializable(ConstantsUtil.BUNDLE, taskExam);
        TaskExamContentFragment contentFragment = new TaskExamContentFragment();
        contentFragment.setArguments(bundle);
        fragmentTransaction.replace(R.id.flContent, contentFragment);
        // commitAllowingStateLoss avoids the exception a plain commit throws when the activity
        // state has already been saved.
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void initGroup() {
        RequestParams params = new RequestParams();
        // Groups are requested for the item's lesson. The response drives both the tab row and the
        // groupId used by every later request.
        params.put("id", lessonItem.getLessonId());
        httpClient.get("/lesson/GetLessonGroupList", params, new HttpBaseHandler<List<LessonGroup>>(this) {
            @Override
            public BaseResult<List<LessonGroup>> getBaseResult(String responseBody) {
                return JSON.parseObject(responseBody, new TypeReference<BaseResult<List<LessonGroup>>>() {
                });
            }

            @Override
            public void onSuccess(List<LessonGroup> response, Header[] headers) {
                lessonGroupList.clear();
                lessonGroupList.addAll(response);
                // Tabs are built only for two or more groups; with zero or one group the row is
                // hidden and groupId stays 0, so requests are not filtered. Example: groups with
                // ids 5 and 7 give two tabs, with the first selected and groupId set to 5.
                if (lessonGroupList != null && lessonGroupList.size() > 1) {
                    for (int i = 0; i < lessonGroupList.size(); i++) {
                        LessonGroup lessonGroup = lessonGroupList.get(i);
                        View view = inflater.inflate(R.layout.group_tab_item, null);
                        // The group id is kept in the tag so the shared click handler can read it
                        // back; the cast in that handler expects a Long.
                        view.setTag(lessonGroup.getGroupId());
                        TextView tvTag = (TextView) view.findViewById(R.id.tvTag);
                        tvTag.setText(lessonGroup.getGroupName());
                        if (i == 0) {
                            groupId = lessonGroup.getGroupId();
                            view.setSelected(true);
                        }
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Choosing a tab clears the selection on every child of llGroup,
                                // marks this one and reloads counts, pictures and feedback page 1
                                // for that group.
                                groupId = (Long) v.getTag();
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
                // Reached in both branches once groupId is settled. If the group request fails,
                // onSuccess does not run and nothing else is loaded.
                getData();
            }
        });
    }

    /**
     * Loads the per-status counts and the item's pictures for the current group, then restarts the
     * feedback list from page 1.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("lessonId", lessonItem.getLessonId());
        params.put("lessonItemId", lessonItem.getId());
        if (groupId != 0) {
            params.put("groupId", groupId);
        }
        httpClient.post("/lesson/GetPictureFeedback", params, new HttpBaseHandler<LessonPictureFeedbackDetail>(this) {
            @Override
            public BaseResult<LessonPictureFeedbackDetail> getBaseResult(String responseBody) {
                return JSON.parseObject(responseBody, new TypeReference<BaseResult<LessonPictureFeedbackDetail>>() {
                });
            }

            @Override
            public void onSuccess(LessonPictureFeedbackDetail response, Header[] headers) {
                tvFinishCount.setText(response.getLessonUserFeedbackCount().getFinishCount() + "");
                tvStudyCount.setText(response.getLessonUserFeedbackCount().getStudyCount() + "");
                tvNotFinishCount.setText(response.getLessonUserFeedbackCount().getNotStudyCount() + "");
                attachFileList.clear();
                // The picture list is replaced rather than appended, so switching groups never
                // mixes pictures from two groups.
                attachFileList.addAll(response.getPictureList());
                attachFlowAdapter.notifyDataChanged();
                if (attachFileList.size() > 0) {
                    llFile.setVisibility(View.VISIBLE);
                } else {
                    llFile.setVisibility(View.GONE);
                }
                // Shows the button only while the current group has users who have not studied.
                if (response.getLessonUserFeedbackCount().getNotStudyCount() > 0 && !showDetail) {
                    tvSendMsg.setVisibility(View.VISIBLE);
                } else {
                    tvSendMsg.setVisibility(View.GONE);
                }
                // Resetting page here makes every getData call, whether from refresh or a tab
                // click, also reload the first feedback page, whose onFinish stops the refresh
                // animation.
                page = 1;
                getFeedback();
            }

            @Override
            public void onFailure(String content) {
                super.onFailure(content);
                // Only the failure path finishes the refresh here; on success getFeedback's
                // onFinish does it.
                finishRefresh(refreshLayout);
            }
        });

    }

    /**
     * Requests page number page, with 10 rows per page, for the item and the current group.
     * Example: pages that return 10, 3 and 0 rows move page from 1 to 2 to 3, then keep it at 3
     * and show the end-of-data toast.
     */
    private void getFeedback() {
        RequestParams params = new RequestParams();
        params.put("lessonId", lessonItem.getLessonId());
        params.put("lessonItemId", lessonItem.getId());
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        if (groupId != 0) {
            params.put("groupId", groupId);
        }
        httpClient.post("/lesson/GetPictureFeedbackList", params, new HttpBaseHandler<PageList<LessonPictureFeedback>>(this) {
            @Override
            public BaseResult<PageList<LessonPictureFeedback>> getBaseResult(String responseBody) {
                return JSON.parseObject(responseBody, new TypeReference<BaseResult<PageList<LessonPictureFeedback>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<LessonPictureFeedback> response, Header[] headers) {
                // Page 1 replaces the list and scrolls to the top; later pages are appended.
                if (page == 1) {
                    lessonQuestionFeedbackList.clear();
                }
                lessonQuestionFeedbackList.addAll(response.getList());
                mAdapter.notifyDataSetChanged();
                if (page == 1) {
                    listView.setSelection(0);
                }
                // An empty page leaves page unchanged, so the next load more asks for the same
                // page again. The toast appears only when earlier rows exist, not for a result
                // that is empty overall.
                if (!response.getList().isEmpty()) {
                    page++;
                } else if (!lessonQuestionFeedbackList.isEmpty()) {
                    CommonUtils.showToast("数据加载完毕");
                }
                // The stateful layout shows its empty view only when no rows are loaded at all.
                if (lessonQuestionFeedbackList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                finishRefresh(refreshLayout);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with removeActivity in onDestroy; it runs on every resume, so one instance may be
        // added several times.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    @OnClick({R.id.llFinish, R.id.llStudy, R.id.llNotStudy, R.id.tvSendMsg})
    public void onClick(View view) {
        switch (view.getId()) {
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
     * 发送未完成提醒
     */
    private void sendMsg() {
        // Both dialog buttons send the reminder: OK sends the entered tip, and cancel sends an
        // empty tip.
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

    /**
     * Sends the reminder for this item. On success the button is hidden until a later getData
     * finds not-studied users again and shows it.
     */
    private void sendUnFinishMsg(String text) {
        RequestParams params = new RequestParams();
        params.put("id", lessonItem.getLessonId());
        params.put("itemId", lessonItem.getId());
        params.put("customTip", text);
        httpClient.post("/lesson/SendItemUnFinishMsg", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String responseBody) {
                return JSON.parseObject(responseBody, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String response, Header[] headers) {
                CommonUtils.showToast("提醒成功");
                tvSendMsg.setVisibility(View.GONE);
            }
        });
    }
}
