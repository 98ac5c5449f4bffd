/*
 * Shows the weekly subject scores of one group in a class, for a chosen week, class and group.
 * initView shows the empty state, wires both lists and calls initWeek. initWeek builds the week
 * tabs and then calls initClass, which fills classList. Picking a class in the stvClass dialog
 * clears the group and reloads classGroupList; picking a group or a week tab calls getData.
 * getData posts classId, groupId and week, then refills the day list (studentCountList) and the
 * first day's scores (groupSubjectScoreList). Tapping a day row swaps in that day's scores, and
 * tapping a non-zero score opens GroupScoreDetailActivity.
 */
package com.renletix.aixuebentea.ui.subgroupevaluate;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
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
import com.renletix.aixuebentea.adapter.count.StudentCountNewAdapter;
import com.renletix.aixuebentea.adapter.subgroupevaluate.GroupScoreClassAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.SelectListItem;
import com.renletix.aixuebentea.model.count.StudentCount;
import com.renletix.aixuebentea.model.subgroupevaluate.ClassGroup;
import com.renletix.aixuebentea.model.subgroupevaluate.ClassInfo;
import com.renletix.aixuebentea.model.subgroupevaluate.GroupScoreClassData;
import com.renletix.aixuebentea.model.subgroupevaluate.GroupSubjectScore;
import com.renletix.aixuebentea.model.subgroupevaluate.GroupSubjectScoreData;
import com.renletix.aixuebentea.model.subgroupevaluate.WeekInfo;
import com.renletix.aixuebentea.ui.base.BaseActivity;
import com.renletix.aixuebentea.ui.widget.newv.TabView;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * Both ListViews share this listener; onItemClick tells them apart by the parent's id.
 */
public class GroupScoreClassActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.listviewWeek)
    ListView listviewWeek;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.llWeek)
    LinearLayout llWeek;
    @Bind(R.id.tvClass)
    TextView tvClass;
    @Bind(R.id.tvDay)
    TextView tvDay;
    @Bind(R.id.stvClass)
    SuperTextView stvClass;
    @Bind(R.id.stvGroup)
    SuperTextView stvGroup;
    /**
     * The list fields below are never reassigned. Each load clears and refills them in place, then
     * calls notifyDataSetChanged on the adapter that was built over them.
     */
    private StudentCountNewAdapter weekAdapter;
    private GroupScoreClassAdapter adapter;
    private LayoutInflater inflater;
    private List<GroupSubjectScore> groupSubjectScoreList = new ArrayList<>();
    private List<StudentCount> studentCountList = new ArrayList<>();
    private List<ClassInfo> classList = new ArrayList<>();
    private List<ClassGroup> classGroupList = new ArrayList<>();
    /**
     * These hold the current class and group picks and stay null until chosen in a dialog. getData
     * sends no request unless both are set.
     */
    private ClassInfo classInfo;
    private ClassGroup classGroup;
    /**
     * This is the 1-based position of the selected day row. Each successful load resets it to 1.
     */
    private int weekDayIndex = 1;
    TabView tabView;
    /**
     * The week number sent with each score request. It starts at 0, is set to nowWeek when the
     * week list loads, and changes when a tab is tapped.
     */
    private int week = 0;
    /**
     * Holds the last loaded result; onItemClick reads per-day scores from it.
     */
    private GroupScoreClassData info;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, GroupScoreClassActivity.class);
        context.startActivity(intent);
    }

    /**
     * Puts the string under ConstantsUtil.BUNDLE as an intent extra.
     */
    public static void actionStart(Context context, String bundle) {
        Intent intent = new Intent(context, GroupScoreClassActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_score_class;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mLlStateful.showEmpty();
        initRefreshLayout();
        // The class list is requested from initWeek's success callback, so it loads only after the
        // week list arrives.
        initWeek();
    }

    private void initRefreshLayout() {
        weekAdapter = new StudentCountNewAdapter(this, studentCountList);
        listviewWeek.setAdapter(weekAdapter);
        listviewWeek.setOnItemClickListener(this);
        adapter = new GroupScoreClassAdapter(this, groupSubjectScoreList, true);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);
        // Refresh and load-more are both switched off, and the listener only closes the
        // indicators.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    @OnClick({R.id.ivHome, R.id.ivLeft, R.id.tvDay, R.id.stvClass, R.id.stvGroup})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvDay:
                // Opens the day view and finishes this one, so the two screens replace each other
                // instead of stacking.
                GroupScoreDayActivity.actionStart(this);
                finish();
                break;
            case R.id.stvClass:
                // The dialog preselects the current class by id. If no class is chosen or no id
                // matches, it falls back to index 0.
                String[] classNames = new String[classList.size()];
                int selectItem = 0;
                for (int i = 0; i < classList.size(); i++) {
                    classNames[i] = classList.get(i).getName();
                    if (classInfo != null) {
                        if (classInfo.getId() == classList.get(i).getId()) {
                            selectItem = i;
                        }
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(this, getString(R.string.select_group), classNames,
                        selectItem, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Ignores a which value outside the list.
                                if (which >= classList.size()) {
                                    return;
                                }
                                // Re-picking the same class does nothing. A new class resets the
                                // group pick and its label and reloads the groups.
                                if (classInfo == null || classInfo.getId() != classList.get(which).getId()) {
                                    classInfo = classList.get(which);
                                    stvClass.setRightString(classInfo.getName());
                                    stvGroup.setRightString(getString(R.string.not_set));
                                    classGroup = null;
                                    // initClassGroup ends in getData. With classGroup now null,
                                    // getData shows the empty state.
                                    initClassGroup();
                                }
                            }
                        }, getString(R.string.yes), getString(R.string.no));
                break;
            case R.id.stvGroup:
                // Groups can be picked only after a class is chosen and only when that class has
                // at least one group; otherwise a toast is shown and nothing opens.
                if (classInfo == null) {
                    CommonUtils.showToast("请先选择班级");
                    return;
                }

                if (classGroupList.size() == 0) {
                    CommonUtils.showToast("当前班级没有分组");
                    return;
                }
                String[] names = new String[classGroupList.size()];
                // Reuses the selectItem local declared in the stvClass case, since all cases share
                // one switch scope. Groups are matched by getNumber, not by id.
                selectItem = 0;
                for (int i = 0; i < classGroupList.size(); i++) {
                    names[i] = classGroupList.get(i).getName();
                    if (classGroup != null) {
                        if (classGroup.getNumber() == classGroupList.get(i).getNumber()) {
                            selectItem = i;
                        }
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(this, getString(R.string.select_group_sub), names,
                        selectItem, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which >= classGroupList.size()) {
                                    return;
                                }
                                // Only a different group triggers a reload; re-picking the current
                                // one changes nothing.
                                if (classGroup == null || classGroup.getNumber() != classGroupList.get(which).getNumber()) {
                                    classGroup = classGroupList.get(which);
                                    stvGroup.setRightString(classGroup.getName());
                                    getData();
                                }
                            }
                        }, getString(R.string.yes), getString(R.string.no));
                break;
            case R.id.ivLeft:
                onLeftClicked();
                break;
            case R.id.ivHome:
                onToHomeClicked();
                break;
        }
    }

    private void initWeek() {
        RequestParams requestParams = new RequestParams();
        // The TypeReference subclass keeps the generic BaseResult<WeekInfo> type, so fastjson can
        // parse the payload into WeekInfo.
        httpClient.get("/ClassScore/GetWeekList", requestParams, new HttpBaseHandler<WeekInfo>(this) {
            @Override
            public BaseResult<WeekInfo> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<WeekInfo>>() {
                });
            }

            @Override
            public void onSuccess(WeekInfo result, Header[] headers) {
                // With no weeks the tab bar is hidden and week keeps its value of 0.
                if (result == null || result.weekList.size() == 0) {
                    llWeek.setVisibility(View.GONE);
                } else {
                    week = result.nowWeek;
                    // TabView gets nowWeek as a string to mark the first selected tab. A tap
                    // parses the item's value as the week number with Integer.parseInt, so a
                    // non-numeric value throws.
                    tabView = new TabView(mContext, result.weekList, String.valueOf(result.nowWeek), true, new TabView.ITabClickListener() {
                        @Override
                        public void onClick(SelectListItem item) {
                            week = Integer.parseInt(item.getValue());
                            getData();
                        }
                    });
                    llWeek.addView(tabView);
                    llWeek.setVisibility(View.VISIBLE);
                }
                initClass();
            }
        });
    }

    private void initClass() {
        RequestParams requestParams = new RequestParams();
        httpClient.get("/ClassScore/GetClassScoreClassList", requestParams, new HttpBaseHandler<List<ClassInfo>>(this) {
            @Override
            public BaseResult<List<ClassInfo>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<ClassInfo>>>() {
                });
            }

            @Override
            public void onSuccess(List<ClassInfo> result, Header[] headers) {
                // Appends without clearing; this runs once per initView, through initWeek.
                classList.addAll(result);
            }
        });
    }

    private void initClassGroup() {
        RequestParams requestParams = new RequestParams();
        // classInfo is set by the class dialog just before this runs.
        requestParams.put("classId", classInfo.getId());
        httpClient.get("/ClassScore/GetClassGroupList", requestParams, new HttpBaseHandler<List<ClassGroup>>(this) {
            @Override
            public BaseResult<List<ClassGroup>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<ClassGroup>>>() {
                });
            }

            @Override
            public void onSuccess(List<ClassGroup> result, Header[] headers) {
                // Clearing first drops the previous class's groups before the new ones are added.
                classGroupList.clear();
                classGroupList.addAll(result);
                getData();
            }
        });
    }

    private void getData() {
        // Without both picks no request is made and the empty state is shown.
        if (classInfo == null || classGroup == null) {
            mLlStateful.showEmpty();
            return;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("classId", classInfo.getId());
        requestParams.put("groupId", classGroup.getId());
        requestParams.put("week", week);
        httpClient.post("/ClassScore/GetClassGroupWeekTable", requestParams, new HttpBaseHandler<GroupScoreClassData>(this) {
            @Override
            public BaseResult<GroupScoreClassData> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<GroupScoreClassData>>() {
                });
            }

            @Override
            public void onSuccess(GroupScoreClassData result, Header[] headers) {
                info = result;
                groupSubjectScoreList.clear();
                studentCountList.clear();
                // Goes back to the first day, because the first day row is marked selected below.
                weekDayIndex = 1;
                // subScoreList is read by the same position as the day rows in onItemClick; a day
                // with no matching entry shows no scores.
                if (result.getSubScoreList().size() > 0) {
                    groupSubjectScoreList.addAll(result.getSubScoreList().get(0).getScoreData());
                }
                List<StudentCount> list = result.getStudentCountList();
                // Marks row 0 selected to match weekDayIndex = 1.
                if (list.size() > 0) {
                    list.get(0).setSelected(true);
                }
                studentCountList.addAll(list);
                adapter.notifyDataSetChanged();
                weekAdapter.notifyDataSetChanged();

                // The empty state depends on subScoreList being empty, not on the day rows.
                if (result.getSubScoreList().size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Closes the refresh indicator once the request finishes.
                finishRefresh(refreshLayout);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getId() == R.id.listviewWeek) {
            // Converts the 0-based row to the 1-based index; tapping the third row sets 3.
            weekDayIndex = position + 1;
            // Keeps exactly one day row selected by clearing every flag and then setting the
            // tapped row.
            for (StudentCount studentCount : studentCountList) {
                studentCount.setSelected(false);
            }
            studentCountList.get(position).setSelected(true);
            weekAdapter.notifyDataSetChanged();

            groupSubjectScoreList.clear();
            // A day row with no matching subScoreList entry leaves the score list empty.
            if (position < info.getSubScoreList().size()) {
                groupSubjectScoreList.addAll(info.getSubScoreList().get(position).getScoreData());
            }
            adapter.notifyDataSetChanged();
        } else {
            GroupSubjectScore subjectScore = (GroupSubjectScore) parent.getAdapter().getItem(position);
            // Rows with a score of 0 open nothing.
            if (subjectScore.getScore() != 0) {
                // the last entry is the whole-week total, sent as day 0
                int weekDay = weekDayIndex == studentCountList.size() ? 0 : weekDayIndex;

                // Example: with 8 day rows, tapping row 8 makes weekDayIndex 8, which equals the
                // size, so weekDay is 0; tapping row 3 makes weekDay 3.
                GroupScoreDetailActivity.actionStart(this, classInfo.getId(), classGroup.getId(), week, subjectScore.getSubjectCode(), weekDay);
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this activity on every resume; onDestroy removes it with removeActivity.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }
}
