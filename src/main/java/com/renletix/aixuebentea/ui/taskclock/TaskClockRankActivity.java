/*
 * Shows a ranking of per-user feedback counts for one task clock over a date period, with a name
 * search and arrows to step to the previous or next period. initView reads the TaskClock and an
 * optional date from the intent. getData posts the clock id, search text and date, then replaces
 * the whole list with the response. The response also supplies the neighbouring dates behind the
 * arrows, the period label and the period bounds that toDetail passes on. Loading is refresh-only
 * because load-more is disabled.
 */
package com.renletix.aixuebentea.ui.taskclock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.renletix.aixuebentea.adapter.taskclock.TaskClockFeedbackCountListAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.taskclock.TaskClock;
import com.renletix.aixuebentea.model.taskclock.TaskClockFeedbackCount;
import com.renletix.aixuebentea.model.taskclock.TaskClockFeedbackCountDetail;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TaskClockRankActivity extends BaseTitleBarActivity {
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.etSearch)
    EditText etSearch;
    @Bind(R.id.tvDate)
    TextView tvDate;
    @Bind(R.id.imgPre)
    ImageView imgPre;
    @Bind(R.id.imgNext)
    ImageView imgNext;
    private TaskClockFeedbackCountListAdapter adapter;

    public static void actionStart(Context context, TaskClock taskClock){
        // Passes an empty date, which initView keeps as an empty string.
        actionStart(context, taskClock, "");
    }

    public static void actionStart(Context context, TaskClock taskClock, String date){
        Intent intent = new Intent(context, TaskClockRankActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, taskClock);
        intent.putExtra(ConstantsUtil.BUNDLE_EVALUATE_START_DATE, date);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_taskclock_rank;
    }

    @Override
    protected String getPageTitle() {
        // Uses the taskClock field, which stays null until initView reads it from the intent.
        return taskClock.getName()+" - 排行榜";
    }

    TaskClock taskClock;
    private List<TaskClockFeedbackCount> feedbackCountList = new ArrayList<>();
    /**
     * preDate and nextDate hold the neighbouring dates from the last response. Each is updated
     * only when that response shows the matching arrow.
     */
    private String preDate = "";
    private String nextDate = "";
    /**
     * Date of the period to request. The arrows replace it with preDate or nextDate before
     * reloading.
     */
    private String date = "";
    /**
     * Bounds of the period currently shown, passed to the user detail screen by toDetail.
     */
    private String startDateOfPeriodStr = "";
    private String endDateOfPeriodStr = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
        taskClock = (TaskClock) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        date = getIntent().getStringExtra(ConstantsUtil.BUNDLE_EVALUATE_START_DATE);
        // When StringUtil.isEmpty accepts the extra, date becomes an empty string, so getData
        // always puts a string value.
        if(StringUtil.isEmpty(date)){
            date = "";
        }
        initRefreshLayout();

        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.clearFocus();
                showKeyBoard(v);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Search keeps the current date and reloads the whole ranking for it.
                if(actionId== EditorInfo.IME_ACTION_SEARCH){
                    //搜索并隐藏软键盘
                    getData();
                    hideKeyBoard(etSearch);
                    return true;
                }
                return false;
            }
        });
        // Initial load, made directly rather than through a refresh gesture.
        getData();
    }

    /**
     * 弹出键盘
     */
    @Override
    public void showKeyBoard(View v){
        InputMethodManager mInputMethodManager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (mInputMethodManager != null){
            v.requestFocus();
            mInputMethodManager.showSoftInput(v , 0);
        }
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyBoard(View v){
        InputMethodManager mInputMethodManager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (mInputMethodManager != null){
            mInputMethodManager.hideSoftInputFromWindow(v.getWindowToken() , 0);
        }
        etSearch.clearFocus();
    }

    private void initRefreshLayout() {
        adapter = new TaskClockFeedbackCountListAdapter(this, feedbackCountList);
        listview.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads the same date and search text.
                getData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        // Load-more is turned off, which is why onLoadMore above does nothing.
        refreshLayout.setEnableLoadMore(false);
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

    @OnClick({R.id.imgNext, R.id.imgPre})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgNext:
                // nextDate comes from the last response and is only reachable while that response
                // showed imgNext.
                date = nextDate;
                getData();
                break;
            case R.id.imgPre:
                date = preDate;
                getData();
                break;
            default:
                break;
        }
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("taskClockId", taskClock.getId());
        params.put("userName", etSearch.getText().toString());
        params.put("date", date);
        httpClient.post( "/taskClock/GetTaskClockFeedbackRankList", params, new HttpBaseHandler<TaskClockFeedbackCountDetail<List<TaskClockFeedbackCount>>>(this) {
            @Override
            public BaseResult<TaskClockFeedbackCountDetail<List<TaskClockFeedbackCount>>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<TaskClockFeedbackCountDetail<List<TaskClockFeedbackCount>>>>(){});
            }

            @Override
            public void onSuccess(TaskClockFeedbackCountDetail<List<TaskClockFeedbackCount>> detail, Header[] headers) {
                // No paging: each response fully replaces the list.
                feedbackCountList.clear();
                feedbackCountList.addAll(detail.getDataList());
                if(detail.showNext()){
                    imgNext.setVisibility(View.VISIBLE);
                    nextDate = detail.getNextDate();
                }else {
                    // While the arrow is hidden, the matching date keeps its older value, but it
                    // cannot be clicked.
                    imgNext.setVisibility(View.GONE);
                }
                if(detail.showPre()){
                    imgPre.setVisibility(View.VISIBLE);
                    preDate = detail.getPreDate();
                }else {
                    imgPre.setVisibility(View.GONE);
                }
                // Stored so that toDetail opens the detail screen for the period now shown.
                startDateOfPeriodStr = detail.getStartDateOfPeriodStr();
                endDateOfPeriodStr = detail.getEndDateOfPeriodStr();
                tvDate.setText(detail.getPeriodDateStr());
                adapter.notifyDataSetChanged();
                if(feedbackCountList.size()==0){
                    mLlStateful.showEmpty();
                }else {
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

    /**
     * Builds a User carrying only the id and name from the ranking row. It then opens the finish
     * screen for this task clock and the current period bounds.
     */
    public void toDetail(TaskClockFeedbackCount taskClockFeedbackCount){
        User user = new User();
        user.setId(taskClockFeedbackCount.getUserId());
        user.setName(taskClockFeedbackCount.getUserName());
        TaskClockUserFinishActivity.actionStart(this, taskClock, user, startDateOfPeriodStr, endDateOfPeriodStr);
    }
}
