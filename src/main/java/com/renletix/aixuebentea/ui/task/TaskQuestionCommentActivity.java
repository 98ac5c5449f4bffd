/*
 * Lists a task's questions with their comment counts, ten per page from /task/GetQuestion, with an
 * optional group filter. initView reads the task and the homework flag, sets up the list, and then
 * loads the group list from a homework or task endpoint; the first question page is requested only
 * after that response arrives. When the task has more than one group, a tab view lets the user
 * pick one, which resets paging. Responses for an earlier group or page are dropped. A broadcast
 * receiver registered in onCreate updates one question's comment count in place while the screen
 * is alive.
 */
package com.renletix.aixuebentea.ui.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.task.TaskQuestionAdapter;
import com.renletix.aixuebentea.boardcastreceiver.QuestionCommentCountReceiver;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.task.Task;
import com.renletix.aixuebentea.model.task.TaskGroup;
import com.renletix.aixuebentea.model.task.TaskQuestion;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.widget.newv.GroupTabView;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TaskQuestionCommentActivity extends BaseTitleBarActivity {
    private static final int REQ_REPLY = 1;

    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.llGroup)
    LinearLayout llGroupView;

    /**
     * Registered in onCreate and unregistered in onDestroy. The same instance must be passed to
     * unregister.
     */
    QuestionCommentCountReceiver questionCommentCountReceiver;

    private Task task;
    private int page = 1;
    /**
     * A value of 0 means no group filter, and getData then omits groupId.
     */
    private long groupId = 0;
    private TaskQuestionAdapter mAdapter;
    /**
     * Shared with mAdapter by reference. It is edited in place by both page responses and the
     * comment count receiver.
     */
    private List<TaskQuestion> taskQuestionList = new ArrayList<>();
    private LayoutInflater inflater;
    private boolean isHomeworkQuestion = false;

    /**
     * Launches without the homework extra, so isHomeworkQuestion reads as false.
     */
    public static void actionStart(Context context, Task task) {
        Intent intent = new Intent(context, TaskQuestionCommentActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, task);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, Task task, boolean isHomeworkQuestion) {
        Intent intent = new Intent(context, TaskQuestionCommentActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, task);
        intent.putExtra(ConstantsUtil.BUNDLE_IS_HOMEWORK, isHomeworkQuestion);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        // Example: a task named Essay gives "Essay - " followed by the group_question_comment
        // string.
        return task.getName() + " - " + getString(R.string.group_question_comment);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_question;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        task = (Task) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        isHomeworkQuestion = getIntent().getBooleanExtra(ConstantsUtil.BUNDLE_IS_HOMEWORK, false);
        inflater = LayoutInflater.from(this);
        // The adapter and refresh layout are set up before initGroup because the group response
        // calls getData, which uses both. There is no autoRefresh here; the first load comes from
        // initGroup.
        initRefreshLayout();
        initGroup();
    }

    private void initRefreshLayout() {
        mAdapter = new TaskQuestionAdapter(this, taskQuestionList);
        listview.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    private void initGroup() {
        RequestParams params = new RequestParams();
        params.put("id", task.getId());
        String url;
        // The homework flag chooses only the group endpoint. Questions always come from
        // /task/GetQuestion, with QuestionType carrying the flag.
        if (isHomeworkQuestion) {
            url = "/homework/GetHomeworkGroupList";
        }
        else {
            url = "/task/GetTaskGroupList";
        }
        httpClient.get(url, params, new HttpBaseHandler<List<TaskGroup>>(this) {
            @Override
            public BaseResult<List<TaskGroup>> getBaseResult(String data) {
                return JSON.parseObject(data, new TypeReference<BaseResult<List<TaskGroup>>>() {
                });
            }

            @Override
            public void onSuccess(List<TaskGroup> result, Header[] headers) {
                // Old tabs are cleared first so that a repeated response does not stack two tab
                // rows.
                llGroupView.removeAllViews();
                // Tabs appear only for two or more groups. With none or one group the row is
                // hidden and groupId stays 0, so no group filter is sent.
                if (result != null && result.size() > 1) {
                    List<Group> groupList = new ArrayList<>();
                    for (TaskGroup taskGroup : result) {
                        groupList.add(new Group(taskGroup));
                    }
                    // The tab view starts with the current groupId selected. A tap stores that
                    // group's id and reloads from page 1.
                    GroupTabView groupTabView = new GroupTabView(mContext, groupList, groupId, true, new GroupTabView.ITabClickListener() {
                        @Override
                        public void onClick(Group group) {
                            groupId = group.getId();
                            page = 1;
                            getData();
                        }
                    });
                    llGroupView.addView(groupTabView);
                    llGroupView.setVisibility(View.VISIBLE);
                }
                else {
                    llGroupView.setVisibility(View.GONE);
                }
                // The first question page is requested here, once the groups are known, whether or
                // not tabs are shown.
                getData();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener matches on question id, updates only the first match and then redraws. An
        // id that is not in the list changes nothing but still triggers a redraw.
        questionCommentCountReceiver = QuestionCommentCountReceiver.register(this, new QuestionCommentCountReceiver.OnQuestionCommentCountChangeListener() {
            @Override
            public void onQuestionCommentCountChange(long questionId, int count) {
                for (TaskQuestion taskQuestion : taskQuestionList) {
                    if (taskQuestion.getId() == questionId) {
                        taskQuestion.setCommentCount(count);
                        break;
                    }
                }
                mAdapter.notifyDataSetChanged();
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
        QuestionCommentCountReceiver.unregister(this, questionCommentCountReceiver);
    }

    private void getData() {
        final RequestParams requestParams = new RequestParams();
        // groupId and page are copied so the response can be checked against the state at the time
        // it arrives.
        final long requestGroupId = groupId;
        final int requestPage = page;
        requestParams.put("taskId", task.getId());
        if (groupId != 0) {
            requestParams.put("groupId", groupId);
        }
        requestParams.put("QuestionType", isHomeworkQuestion ? 1 : 0);
        requestParams.put("pageIndex", page);
        requestParams.put("pageSize", 10);

        httpClient.post("/task/GetQuestion", requestParams, new HttpBaseHandler<PageList<TaskQuestion>>(this) {
            @Override
            public BaseResult<PageList<TaskQuestion>> getBaseResult(String data) {
                return JSON.parseObject(data, new TypeReference<BaseResult<PageList<TaskQuestion>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<TaskQuestion> result, Header[] headers) {
                // Example: the user taps group B while page 1 of group A is loading. groupId no
                // longer equals requestGroupId, so A's rows are discarded. A second request for
                // the same page is dropped the same way once the first response has advanced page.
                if (requestGroupId != groupId || requestPage != page) {
                    return;
                }
                // Because page equals requestPage at this point, the list is cleared only for the
                // first page.
                if (page == 1) {
                    taskQuestionList.clear();
                }

                taskQuestionList.addAll(result.getList());
                mAdapter.notifyDataSetChanged();
                if (!result.getList().isEmpty()) {
                    // Example: rows for page 2 move page to 3. An empty page leaves page unchanged
                    // and shows a done toast if earlier rows exist.
                    page++;
                } else if (!taskQuestionList.isEmpty()) {
                    CommonUtils.showToast("数据加载完毕");
                }

                if (taskQuestionList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops the refresh or load-more indicator when the request ends.
                finishRefresh(refreshLayout);
            }
        });
    }
}
