/*
 * Shows per-day feedback counts for one task clock over a period chosen by the server, with arrows
 * to move between periods and an optional group filter. actionStart puts the task clock and a
 * start date into the intent, and initView reads them back and makes the first getData call. Every
 * getData posts the clock id, the current date and, when filtering, a group id. Its response
 * refills groupList and feedbackCountList in place, sets the arrow visibility and stores preDate
 * and nextDate, which the arrows later copy into date. Group changes, arrow taps and
 * pull-to-refresh all end in getData.
 */
package com.renletix.aixuebentea.ui.taskclock;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.renletix.aixuebentea.adapter.taskclock.TaskClockFeedbackDayCountListAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.taskclock.TaskClock;
import com.renletix.aixuebentea.model.taskclock.TaskClockFeedbackCountDetail;
import com.renletix.aixuebentea.model.taskclock.TaskClockFeedbackDayCount;
import com.renletix.aixuebentea.model.taskclock.TaskClockGroup;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TaskClockCountActivity extends BaseTitleBarActivity {

    /**
     * Read from the intent in initView; getPageTitle, getData and toDetail all dereference it.
     */
    TaskClock taskClock;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.stvGroup)
    SuperTextView stvGroup;

    private TaskClockFeedbackDayCountListAdapter adapter;
    /**
     * The adapter holds this same list, so it is cleared and refilled in place rather than
     * replaced; a new list object would leave the adapter showing the old rows.
     */
    private List<TaskClockFeedbackDayCount> feedbackCountList = new ArrayList<>();
    @Bind(R.id.imgPre)
    ImageView imgPre;
    @Bind(R.id.imgNext)
    ImageView imgNext;
    @Bind(R.id.tvDate)
    TextView tvDate;

    /**
     * preDate and nextDate come from the last response that enabled each arrow, and date is the
     * period key sent with each request.
     */
    private String preDate = "";
    private String nextDate = "";
    private String date = "";
    /**
     * Refilled from every response; selectGroup being null means no groupId is sent, so no group
     * filter applies.
     */
    private List<TaskClockGroup> groupList = new ArrayList<>();
    private TaskClockGroup selectGroup;

    /**
     * Starts with an empty date.
     */
    public static void actionStart(Context context, TaskClock taskClock) {
        actionStart(context, taskClock, "");
    }

    public static void actionStart(Context context, TaskClock taskClock, String date) {
        Intent intent = new Intent(context, TaskClockCountActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, taskClock);
        intent.putExtra(ConstantsUtil.BUNDLE_EVALUATE_START_DATE, date);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return taskClock.getName() + " - 统计";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_taskclock_count;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        taskClock = (TaskClock) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        // An extra that StringUtil.isEmpty reports as empty is replaced with "" before the first
        // request sends it as the date parameter.
        date = getIntent().getStringExtra(ConstantsUtil.BUNDLE_EVALUATE_START_DATE);
        if(StringUtil.isEmpty(date)){
            date = "";
        }
        initRefreshLayout();
        // When a group is selected, the right icon is icon_clear, and tapping it clears the filter
        // and reloads. Otherwise the tap is passed on as a click on stvGroup, which opens the
        // picker.
        stvGroup.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                // Clears the selected group, or opens the group picker when none is selected
                if(selectGroup != null){
                    selectGroup = null;
                    stvGroup.setRightString(getString(R.string.not_set));
                    stvGroup.setRightIcon(R.drawable.add);
                    getData();
                }else{
                    stvGroup.performClick();
                }

            }
        });
        getData();
    }

    private void initRefreshLayout() {
        adapter = new TaskClockFeedbackDayCountListAdapter(this,feedbackCountList);
        listview.setAdapter(adapter);
        // Only refresh is wired; load-more is turned off below, so onLoadMore has nothing to do.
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
        // Content is not touchable while a refresh is running.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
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

    @OnClick({R.id.imgPre,R.id.imgNext,R.id.stvGroup})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.stvGroup:
                // Names are filled in groupList order, so a dialog index maps straight to
                // groupList. selectIndex stays 0 when no group is selected or its id is not found.
                // For example, with group ids 5, 7 and 9 and group 7 selected, index 1 is
                // preselected.
                String[] groups = new String[groupList.size()];
                int selectIndex = 0;
                for (int i = 0;i<groupList.size();i++) {
                    groups[i] = groupList.get(i).getGroupName();
                    if(selectGroup != null){
                        if(selectGroup.getGroupId() == groupList.get(i).getGroupId()){
                            selectIndex = i;
                        }
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(this, getString(R.string.select_group), groups, selectIndex, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // This guards against an index past the end of groupList, for example if a
                        // response refilled it with fewer groups while the dialog was open.
                        if(which >= groupList.size()){
                            return;
                        }
                        // Picking the group that is already selected does nothing; only a
                        // different group changes the label, shows the clear icon and reloads.
                        if(selectGroup == null || selectGroup.getGroupId() != groupList.get(which).getGroupId()){
                            selectGroup = groupList.get(which);
                            stvGroup.setRightString(selectGroup.getGroupName());
                            stvGroup.setRightIcon(R.drawable.icon_clear);
                            getData();
                        }
                    }
                },getString(R.string.yes),getString(R.string.no));
                break;
            case R.id.imgPre:
                // preDate is only updated when the server allows going back, and the arrow is
                // hidden otherwise, so a tap always uses a date from a response.
                date = preDate;
                getData();
                break;
            case R.id.imgNext:
                date = nextDate;
                getData();
                break;
        }
    }

    private void getData(){
        RequestParams params = new RequestParams();
        // groupId is added only when filtering, so the request narrows to a group only while one
        // is selected.
        params.put("taskClockId", taskClock.getId());
        if(selectGroup != null){
            params.put("groupId", selectGroup.getGroupId());
        }
        params.put("date", date);
        httpClient.post("/taskClock/GetTaskClockFeedbackCountList", params, new HttpBaseHandler<TaskClockFeedbackCountDetail<List<TaskClockFeedbackDayCount>>>(this) {

            @Override
            public BaseResult<TaskClockFeedbackCountDetail<List<TaskClockFeedbackDayCount>>> getBaseResult(String responseString) {
                // The anonymous TypeReference captures the full nested generic type, so fastjson
                // builds TaskClockFeedbackDayCount elements instead of plain maps.
                return JSON.parseObject(responseString, new TypeReference<BaseResult<TaskClockFeedbackCountDetail<List<TaskClockFeedbackDayCount>>>>() {});
            }

            @Override
            public void onSuccess(TaskClockFeedbackCountDetail<List<TaskClockFeedbackDayCount>> result, Header[] headers){
                groupList.clear();
                groupList.addAll(result.getTaskClock().getGroupList());
                // The selector is shown only when there are at least two groups; with one or none
                // there is nothing to choose.
                if(groupList.size() > 1){
                    stvGroup.setVisibility(View.VISIBLE);
                }else{
                    stvGroup.setVisibility(View.GONE);
                }
                feedbackCountList.clear();
                feedbackCountList.addAll(result.getDataList());
                // A hidden arrow leaves its stored date unchanged, but that date cannot be used
                // until a later response shows the arrow again and overwrites it.
                if(result.showNext()){
                    imgNext.setVisibility(View.VISIBLE);
                    nextDate = result.getNextDate();
                }else{
                    imgNext.setVisibility(View.GONE);
                }
                if(result.showPre()){
                    imgPre.setVisibility(View.VISIBLE);
                    preDate = result.getPreDate();
                }else{
                    imgPre.setVisibility(View.GONE);
                }
                tvDate.setText(result.getPeriodDateStr());

                // Notified after both lists are refilled, so the adapter redraws from the new
                // rows.
                adapter.notifyDataSetChanged();
                // With zero rows, the stateful layout shows its empty view in place of the list.
                if(feedbackCountList.size() == 0){
                    mLlStateful.showEmpty();
                }else{
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ending the refresh here, not in onSuccess, stops the pull-to-refresh indicator
                // even when onSuccess does not run.
                finishRefresh(refreshLayout);
            }

        });
    }

    public void toDetail(TaskClockFeedbackDayCount taskClockFeedbackDayCount) {
        // Opens the per-student screen for the same task clock, passing the row's date string as
        // that screen's date.
        TaskClockStudentActivity.actionStart(this,taskClock,taskClockFeedbackDayCount.getDateStr());
    }
}
