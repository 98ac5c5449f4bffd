/*
 * Shows a paged list of mark opinions for one timetable entry and week date, fetched ten at a
 * time. actionStart puts the timetable and date into the intent, and initView reads them back
 * before the first request. Every page request sends them, and tapping a row passes them on to the
 * single-opinion detail screen. The page counter is shared state: getData sends it, onSuccess
 * advances it only after a non-empty page, pull-to-refresh resets it to 1 through loadData, and
 * load-more reuses whatever value it holds.
 */
package com.renletix.aixuebentea.ui.evaluate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.evaluate.TimetableTeaMarkOpinionAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.evaluate.TimetableTeaMarkOpinion;
import com.renletix.aixuebentea.model.timetable.Timetable;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TeacherTimetableScoreDetailListActivity extends BaseTitleBarActivity {
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    /**
     * Next page index to request; page 1 also tells onSuccess to replace the list instead of
     * appending to it.
     */
    private int page = 1;
    private TimetableTeaMarkOpinionAdapter mAdapter;
    /**
     * Rows shown by mAdapter; onSuccess clears it only for page 1 and otherwise appends, then
     * notifies the adapter.
     */
    private List<TimetableTeaMarkOpinion> timetableTeaMarkOpinionList = new ArrayList<>();
    private String date;
    private Timetable timetable;

    /**
     * initView reads both extras back under these same keys, and getData uses the timetable's code
     * at once, so the timetable must be supplied.
     */
    public static void actionStart(Context context, Timetable timetable, String date) {
        Intent intent = new Intent(context, TeacherTimetableScoreDetailListActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE_TIMETABLE, timetable);
        intent.putExtra(ConstantsUtil.BUNDLE_DATE, date);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_timetable_score_detail_list;
    }

    @Override
    protected String getPageTitle() {
        return "评分详细";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The extras must be read before getData runs, because its request parameters come from
        // timetable and date.
        date = getIntent().getStringExtra(ConstantsUtil.BUNDLE_DATE);
        timetable = (Timetable) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_TIMETABLE);
        initRefreshLayout();

        getData();
    }

    private void initRefreshLayout() {
        mAdapter = new TimetableTeaMarkOpinionAdapter(this, timetableTeaMarkOpinionList);
        listview.setAdapter(mAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the adapter at the tapped position, so it matches the row
                // currently on screen.
                TimetableTeaMarkOpinion timetableTeaMarkOpinion = (TimetableTeaMarkOpinion) parent.getAdapter().getItem(position);
                TeacherTimetableScoreDetailActivity.actionStart(TeacherTimetableScoreDetailListActivity.this, timetableTeaMarkOpinion, timetable, date);
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps the current page, which onSuccess already moved past the last
                // non-empty page.
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh goes through loadData so the first page replaces the rows instead of
                // being appended after them.
                loadData();
            }
        });

        refreshLayout.setEnableHeaderTranslationContent(true);
        // Content stays disabled while a refresh or load-more runs, so rows cannot be tapped
        // mid-request.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    private void loadData() {
        // Resetting to 1 makes onSuccess clear the old rows before adding the first page again.
        this.page = 1;
        getData();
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

    private void getData() {
        RequestParams params = new RequestParams();
        // The timetable's code is sent as lessonTypeId; pageIndex and the fixed pageSize of 10
        // drive paging on the server.
        params.put("lessonTypeId", timetable.getCode());
        params.put("weekDate", date);
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        httpClient.get("/OpenClass/GetTimetableMarkList", params, new HttpBaseHandler<PageList<TimetableTeaMarkOpinion>>(this) {
            @Override
            public BaseResult<PageList<TimetableTeaMarkOpinion>> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<PageList<TimetableTeaMarkOpinion>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<TimetableTeaMarkOpinion> result, Header[] headers) {
                // Example: after a refresh, page is 1 and the old rows are dropped; a load-more
                // with page 3 keeps them and appends.
                if (page == 1) {
                    timetableTeaMarkOpinionList.clear();
                }
                timetableTeaMarkOpinionList.addAll(result.getList());
                mAdapter.notifyDataSetChanged();
                // An empty page means no more data: page is not advanced, so the next load-more
                // asks for the same index again. Example: page 1 returns 10 rows and page becomes
                // 2; page 2 returns none, page stays 2 and the toast shows. The toast is skipped
                // when the list is empty overall.
                if (result.getList().isEmpty()) {
                    if (!timetableTeaMarkOpinionList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }
                } else {
                    page++;
                }

                // The empty view depends on the whole accumulated list, not on the last page.
                if (timetableTeaMarkOpinionList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stopping the indicator in onFinish rather than in onSuccess ends the refresh or
                // load-more animation whatever the outcome of the request.
                finishRefresh(refreshLayout);
            }
        });
    }
}
