/*
 * Shows group scores day by day for a chosen class and teaching week. At startup the screen shows
 * its empty state, wires both list adapters and requests the week list. When that request
 * succeeds, the class list is requested. No scores are fetched until a class is picked from the
 * stvClass dialog. getData then sends classId and week and fills two shared lists: the day rows
 * (studentCountList) and the score rows of the selected day (groupSubjectScoreList). The last
 * response is kept in info, so tapping a day row swaps the score rows without another request.
 * Changing the week tab fetches the data again.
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
import com.renletix.aixuebentea.model.subgroupevaluate.ClassInfo;
import com.renletix.aixuebentea.model.subgroupevaluate.GroupScoreClassData;
import com.renletix.aixuebentea.model.subgroupevaluate.GroupSubjectScore;
import com.renletix.aixuebentea.model.subgroupevaluate.GroupSubjectScoreData;
import com.renletix.aixuebentea.model.subgroupevaluate.WeekInfo;
import com.renletix.aixuebentea.ui.base.BaseActivity;
import com.renletix.aixuebentea.ui.widget.newv.TabView;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class GroupScoreDayActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.listviewWeek)
    ListView listviewWeek;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.llWeek)
    LinearLayout llWeek;
    @Bind(R.id.tvClass)
    TextView tvClass;
    @Bind(R.id.tvDay)
    TextView tvDay;
    @Bind(R.id.stvClass)
    SuperTextView stvClass;
    /**
     * Week tab strip; it is created and added to llWeek only when the week list is non-empty.
     */
    TabView tabView;
    private List<GroupSubjectScore> groupSubjectScoreList = new ArrayList<>();
    private GroupScoreClassAdapter adapter;
    private StudentCountNewAdapter weekAdapter;
    private List<StudentCount> studentCountList = new ArrayList<>();
    /**
     * Last score response from getData; onItemClick reads its subScoreList to switch days.
     */
    private GroupScoreClassData info;
    private List<ClassInfo> classList = new ArrayList<>();
    /**
     * Class chosen in the dialog; it stays null until the user picks one, and getData shows the
     * empty state while it is null.
     */
    private ClassInfo classInfo;
    private LayoutInflater inflater;
    /**
     * Stays 0 until the week list arrives, then holds nowWeek, then the value of whichever tab was
     * last clicked.
     */
    private long week = 0;


    public static void actionStart(Context context) {
        Intent intent = new Intent(context, GroupScoreDayActivity.class);
        context.startActivity(intent);
    }

    /**
     * Carries authCode as an extra under the key ConstantsUtil.BUNDLE.
     */
    public static void actionStart(Context context, String authCode) {
        Intent intent = new Intent(context, GroupScoreDayActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, authCode);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_score_day;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The screen stays empty until a class is chosen and getData succeeds.
        mLlStateful.showEmpty();
        initRefreshLayout();
        initWeek();
    }

    /**
     * Builds both adapters over the shared lists that getData and onItemClick fill later; each
     * request handler calls notifyDataSetChanged on them. Both list views use this activity as
     * their item listener, and onItemClick tells them apart by parent id.
     */
    private void initRefreshLayout() {
        weekAdapter = new StudentCountNewAdapter(this, studentCountList);
        listviewWeek.setAdapter(weekAdapter);
        listviewWeek.setOnItemClickListener(this);
        adapter = new GroupScoreClassAdapter(this, groupSubjectScoreList, false);

        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);

        // Pull gestures are switched off; the listener only ends a gesture, so no reload is ever
        // started from here.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    @OnClick({R.id.tvClass, R.id.ivHome, R.id.ivLeft, R.id.stvClass})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvClass:
                // Opens GroupScoreClassActivity and finishes this screen, so going back does not
                // return here.
                GroupScoreClassActivity.actionStart(this);
                finish();
                break;
            case R.id.ivLeft:
                onLeftClicked();
                break;
            case R.id.ivHome:
                onToHomeClicked();
                break;
            case R.id.stvClass:
                // Builds the dialog items from classList and preselects the current class.
                // Example: with classes [A id 5, B id 9] and classInfo id 9, index becomes 1.
                // index stays 0 when no class is chosen yet or none matches.
                String[] items = new String[classList.size()];
                int index = 0;
                for (int i = 0; i < classList.size(); i++) {
                    items[i] = classList.get(i).getName();
                    if (classInfo != null && classInfo.getId() == classList.get(i).getId()) {
                        index = i;
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(this, getString(R.string.select_group), items, index, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Drops any choice index that is out of range of classList.
                        if (which >= classList.size()) {
                            return;
                        }
                        // Choosing the class that is already selected does nothing, so no refetch
                        // happens.
                        if (classInfo != null && classInfo.getId() == classList.get(which).getId()) {
                            return;
                        }
                        classInfo = classList.get(which);
                        stvClass.setRightString(classInfo.getName());
                        getData();
                    }
                }, getString(R.string.yes), getString(R.string.no));
                break;
        }
    }

    /**
     * Fetches the week list. If the result is null or empty, the week bar is hidden and week stays
     * 0. Otherwise week is set to nowWeek and a tab strip is added with nowWeek preselected,
     * matched as a string. initClass is called in both branches, so the class list loads only
     * after this request succeeds.
     */
    private void initWeek() {
        RequestParams params = new RequestParams();
        httpClient.get("/ClassScore/GetWeekList", params, new HttpBaseHandler<WeekInfo>(this) {

            @Override
            public BaseResult<WeekInfo> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<WeekInfo>>() {
                });
            }

            @Override
            public void onSuccess(WeekInfo results, Header[] headers) {
                if (results == null || results.weekList.size() == 0) {
                    llWeek.setVisibility(View.GONE);
                } else {
                    week = results.nowWeek;
                    tabView = new TabView(mContext, results.weekList, String.valueOf(results.nowWeek), true, new TabView.ITabClickListener() {
                        @Override
                        public void onClick(SelectListItem item) {
                            // The tab value is parsed as a long; a non-numeric value makes
                            // parseLong throw.
                            week = Long.parseLong(item.getValue());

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

    /**
     * Appends the classes to classList without clearing it; entries from a second call would be
     * added after the existing ones.
     */
    private void initClass() {
        RequestParams params = new RequestParams();
        httpClient.get("/ClassScore/GetClassScoreClassList", params, new HttpBaseHandler<List<ClassInfo>>(this) {

            @Override
            public BaseResult<List<ClassInfo>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<List<ClassInfo>>>() {
                });
            }

            @Override
            public void onSuccess(List<ClassInfo> results, Header[] headers) {
                classList.addAll(results);

            }
        });
    }

    /**
     * Sends classId and week. On success it rebuilds both lists, selects the first day and shows
     * that day's scores.
     */
    private void getData() {
        if (classInfo == null) {
            mLlStateful.showEmpty();
            return;
        }
        RequestParams params = new RequestParams();
        params.put("classId", classInfo.getId());
        params.put("week", week);
        httpClient.post("/ClassScore/GetClassGroupWeekTableByDay", params, new HttpBaseHandler<GroupScoreClassData>(this) {

            @Override
            public BaseResult<GroupScoreClassData> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<GroupScoreClassData>>() {
                });
            }

            @Override
            public void onSuccess(GroupScoreClassData results, Header[] headers) {
                info = results;
                // Both lists are rebuilt from this response. Row i of the day list pairs with
                // subScoreList entry i; a day row without an entry shows no scores.
                groupSubjectScoreList.clear();
                studentCountList.clear();
                // Shows the scores of day 0, which matches the day row marked selected just below.
                if (results.getSubScoreList().size() > 0) {
                    groupSubjectScoreList.addAll(results.getSubScoreList().get(0).getScoreData());
                }
                List<StudentCount> list = results.getStudentCountList();
                if (list.size() > 0) {
                    list.get(0).setSelected(true);
                }
                studentCountList.addAll(list);
                adapter.notifyDataSetChanged();
                weekAdapter.notifyDataSetChanged();
                // The empty or content state depends only on subScoreList, so day rows may be
                // filled while the empty state is still shown.
                if (results.getSubScoreList().size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Closes the refresh indicator once the request ends.
                finishRefresh(refreshLayout);
            }
        });
    }


    /**
     * Only taps on the day list act; taps on the score list fall through with no effect. The
     * tapped day becomes the only selected row, and the score rows are refilled from the saved
     * response. Example: tapping position 2 when subScoreList has 2 entries leaves the score list
     * empty.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getId() == R.id.listviewWeek) {
            for (StudentCount model : studentCountList) {
                model.setSelected(false);
            }
            studentCountList.get(position).setSelected(true);
            weekAdapter.notifyDataSetChanged();
            groupSubjectScoreList.clear();
            // Uses the same position in subScoreList; a day with no matching entry shows no
            // scores.
            if (position < info.getSubScoreList().size()) {
                groupSubjectScoreList.addAll(info.getSubScoreList().get(position).getScoreData());
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this activity through BaseActivity; onDestroy removes it again.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }
}
