/*
 * Shows a paged, searchable list of questions, optionally narrowed by a task, a user and a
 * homework flag, split into unanswered and answered tabs. The launch extras are read once in
 * initView, and together with the search text, the selected tab and the page number they make up
 * every list request in getData. Pull-to-refresh, load-more, tab clicks and the keyboard search
 * key all lead to getData, whose responses fill taskQuestionList, the list the adapter shows. Each
 * onResume fetches the two tab counts and rebuilds the tab strip, and a result from a child screen
 * can remove one row.
 */
package com.renletix.aixuebentea.ui.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.renletix.aixuebentea.adapter.task.TaskQuestionAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.SelectListItem;
import com.renletix.aixuebentea.model.task.Task;
import com.renletix.aixuebentea.model.task.TaskQuestion;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.model.user.UserBadges;
import com.renletix.aixuebentea.ui.base.BaseActivity;
import com.renletix.aixuebentea.ui.widget.newv.TabView;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 功   能：作业提问列表
 */

public class TaskQuestionListActivity extends BaseActivity {

    @Bind(R.id.titlebar)
    TitleBar mTitleBar;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    private TaskQuestionAdapter mAdapter;

    /**
     * Next page to ask for, starting at 1; it is reset to 1 for a fresh list and moves forward
     * only when a page comes back non-empty.
     */
    private int page = 1;
    /**
     * Counts getData calls, so a response is applied only while its own id is still the newest and
     * responses to older requests are dropped.
     */
    private int dataRequestId = 0;
    /**
     * Selected tab value: "0" for unanswered and "1" for answered; getData sends IsAnswered as
     * true only for "1".
     */
    private String state = "0";
    private Task task;
    private User user;
    private List<TaskQuestion> taskQuestionList = new ArrayList<>();
    @Bind(R.id.etSerarch)
    EditText etSearch;
    @Bind(R.id.llTitle)
    LinearLayout llTitle;
    @Bind(R.id.llTab)
    LinearLayout llTab;
    @Bind(R.id.tvFinish)
    TextView tvFinish;
    @Bind(R.id.tvFeedback)
    TextView tvFeedback;
    TabView tabView;
    private boolean isHomeworkQuestion = false;
    /**
     * Counts shown in the tab labels; they start from the stored badges and are replaced by each
     * GetQuestionCount response.
     */
    private int unAnswerCount = 0;
    private int answerCount = 0;

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, TaskQuestionListActivity.class));
    }

    public static void actionStart(Context context, Task task) {
        actionStart(context, task, false);
    }

    public static void actionStart(Context context, Task task, boolean isHomeworkQuestion) {
        Intent intent = new Intent(context, TaskQuestionListActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, task);
        intent.putExtra(ConstantsUtil.BUNDLE_IS_HOMEWORK, isHomeworkQuestion);
        context.startActivity(intent);
    }

    /**
     * The only overload that sets a user; initView reads the user back as null when it is absent.
     */
    public static void actionStart(Context context, Task task, User user, boolean isHomeworkQuestion) {
        Intent intent = new Intent(context, TaskQuestionListActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, task);
        intent.putExtra(ConstantsUtil.BUNDLE_USER, user);
        intent.putExtra(ConstantsUtil.BUNDLE_IS_HOMEWORK, isHomeworkQuestion);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_question_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        task = (Task) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        isHomeworkQuestion = getIntent().getBooleanExtra(ConstantsUtil.BUNDLE_IS_HOMEWORK, false);
        user = (User) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_USER);
        UserBadges userBadges = PreferenceUtil.getUserBadges();
        unAnswerCount = userBadges.getTaskQuestionUnAnswerCount();
        answerCount = userBadges.getTaskQuestionAnswerCount();
        // The TitleBar, whose title holds the task and user names, is used when there is no task,
        // when a user is given, or for homework questions; only a plain task launch with no user
        // shows llTitle instead.
        if (task == null || user != null || isHomeworkQuestion) {
            mTitleBar.setVisibility(View.VISIBLE);
            llTitle.setVisibility(View.GONE);
            initTitleBar();
        }else{
            mTitleBar.setVisibility(View.GONE);
            llTitle.setVisibility(View.VISIBLE);
        }
        // Must run after the extras are read, because its autoRefresh triggers the first getData,
        // which uses task, user and isHomeworkQuestion.
        initRefreshLayout();
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Focus is cleared before showKeyBoard is called for the tapped view.
                etSearch.clearFocus();
                showKeyBoard(view);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // The search key restarts at page 1 so the filtered results replace the list
                // instead of being appended; returning true consumes the action, and any other
                // action is left to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    getData();
                    hideKeyBoard(etSearch, etSearch);
                    return true;
                }
                return false;
            }
        });
    }

    protected void initTitleBar() {
        String title = getString(R.string.my_question);
        // Names are added to the front one at a time: with task "T" and user "U" the title becomes
        // "U - T - " followed by the my_question string.
        if (task != null) {
            title = task.getName() + " - " + title;
        }
        if (user != null) {
            title = user.getName() + " - " + title;
        }
        mTitleBar.setTitle(title);
        // removeAllActions runs before the home action is added, so only that single action is on
        // the bar.
        mTitleBar.removeAllActions();
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onLeftClicked();
            }
        });
        mTitleBar.addAction(new TitleBar.ImageAction(R.drawable.ic_home) {
            @Override
            public void performAction(View view) {
                onToHomeClicked();
            }
        });
    }


    private void initTabControlView() {
        // Called again after every count response, so the old tab strip is cleared first to avoid
        // stacking duplicates.
        llTab.removeAllViews();
        List<SelectListItem> selectList = new ArrayList<>();
        // Each label puts the count in full-width brackets, e.g. 3 unanswered gives the un_reply
        // string followed by "（3）"; the values "0" and "1" are what state takes.
        selectList.add(new SelectListItem(getString(R.string.un_reply) + "（" + unAnswerCount + "）", "0"));
        selectList.add(new SelectListItem(getString(R.string.replyed) + "（" + answerCount + "）", "1"));
        // The TabView is built with the current state selected, so a rebuild on resume keeps the
        // chosen tab; a tab click switches state and reloads from page 1.
        tabView = new TabView(this, selectList, state, true, new TabView.ITabClickListener() {
            @Override
            public void onClick(SelectListItem item) {
                state = item.getValue();
                page = 1;
                getData();
            }
        });
        llTab.addView(tabView);
    }

    private void initRefreshLayout() {
        // The adapter holds the same list object that getData clears and fills, so
        // notifyDataSetChanged is enough to redraw it.
        mAdapter = new TaskQuestionAdapter(this, taskQuestionList, true);
        listview.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more keeps the current page value, which the previous successful response
                // has already moved forward.
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        // Starts the first load through onRefresh, which resets page to 1 before calling getData.
        refreshLayout.autoRefresh();
    }

    /**
     * The launch calls for tvFinish, tvFeedback and tvNote pass the current task, then finish this
     * screen so back does not return to it.
     */
    @OnClick({R.id.ivLeft, R.id.ivHome, R.id.tvFinish, R.id.tvFeedback, R.id.tvQuestion, R.id.tvNote})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                onLeftClicked();
                break;
            case R.id.ivHome:
                onToHomeClicked();
                break;
            case R.id.tvFinish:
                TaskFinishActivity.actionStart(this, task);
                finish();
                break;
            case R.id.tvFeedback:
                TaskFeedbackActivity.actionStart(this, task);
                finish();
                break;
            case R.id.tvNote:
                TaskNoteListActivity.actionStart(this, task, isHomeworkQuestion);
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        addActivity(this);
        // Counts are fetched again on every resume, so the tab labels update after coming back
        // from another screen.
        getQuestionCount();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    private void getData() {
        RequestParams params = new RequestParams();
        // Optional filters are added only when set: taskId and Category need a task, UserId needs
        // a user, and NameOrCode needs non-empty search text; pages hold 10 items.
        params.put("IsAnswered", state.equals("1"));
        if (task != null) {
            params.put("taskId", task.getId());
            params.put("Category", isHomeworkQuestion ? 1 : 0);
        }
        if (user != null) {
            params.put("UserId", user.getId());
        }
        if(etSearch.getText().toString().length() > 0) {
            params.put("NameOrCode", etSearch.getText().toString());
        }
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        // Example: a search sends request 3 while load-more request 2 is still pending; when 2
        // returns, 2 != 3, so its rows are discarded.
        final int requestId = ++dataRequestId;
        httpClient.post("/task/GetStudentQuestion", params, new HttpBaseHandler<PageList<TaskQuestion>>(this) {
            @Override
            public BaseResult<PageList<TaskQuestion>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<PageList<TaskQuestion>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<TaskQuestion> pageList, Header[] headers) {
                if (requestId != dataRequestId) {
                    return;
                }
                // Page 1 replaces the list and later pages append to it; page is read when the
                // response arrives, and no other request has started in between because of the id
                // check above.
                if (page == 1) {
                    taskQuestionList.clear();
                }
                taskQuestionList.addAll(pageList.getList());
                mAdapter.notifyDataSetChanged();
                // An empty page means nothing more to load: page stays put and a toast is shown
                // unless the list is empty; for example, 12 rows over pages 1 and 2, then page 3
                // returns none, so page stays 3.
                if (pageList.getList().isEmpty()) {
                    if (!taskQuestionList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }
                } else {
                    page++;
                }
                // The stateful layout shows the empty view only when the combined list has no
                // rows, not when only the last page was empty.
                if (taskQuestionList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Only the newest request stops the refresh or load-more indicator, so a stale
                // reply cannot end the spinner of a newer request.
                if (requestId == dataRequestId) {
                    finishRefresh(refreshLayout);
                }
            }
        });
    }

    private void getQuestionCount() {
        RequestParams params = new RequestParams();
        // Same task, user and category filters as getData, without the tab, search text or paging,
        // so the counts cover both tabs.
        if (task != null) {
            params.put("taskId", task.getId());
            params.put("category", isHomeworkQuestion ? 1 : 0);
        }
        if (user != null) {
            params.put("UserId", user.getId());
        }
        httpClient.get("/task/GetQuestionCount", params, new HttpBaseHandler<UserBadges>(this) {
            @Override
            public BaseResult<UserBadges> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<UserBadges>>() {
                });
            }

            @Override
            public void onSuccess(UserBadges userBadges, Header[] headers) {
                unAnswerCount = userBadges.getTaskQuestionUnAnswerCount();
                answerCount = userBadges.getTaskQuestionAnswerCount();
                // The tab strip is built only here, so it appears after the first count response
                // succeeds.
                initTabControlView();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 1 with RESULT_OK means a child screen sent back the position of a row to
        // remove; -1 stands for no position.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            TaskQuestion taskQuestion = (TaskQuestion) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
            int position = intent.getIntExtra(ConstantsUtil.BUNDLE_POSITION, -1);
            // A position outside the current list is ignored; with 5 rows, position 5 does
            // nothing, while position 4 removes the last row.
            if (position != -1 && taskQuestionList.size() > position) {
                taskQuestionList.remove(position);
                mAdapter.notifyDataSetChanged();
            }
        }
    }
}
