/*
 * Lists, page by page, the normal marks given for one lesson type and week, and opens the
 * per-marker detail screen when an entry is tapped. The timetable and date come from the Intent.
 * getData requests the current page of 10 entries; onSuccess clears the shared list on page 1 and
 * appends on any other page, and only advances page when the reply held entries. Pull-to-refresh
 * goes through loadData, which resets page to 1, while load-more calls getData with the current
 * page. The stateful layout shows its empty view whenever the combined list is empty.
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
import com.renletix.aixuebentea.adapter.evaluate.TimetableTeaMarkNormalAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.evaluate.TimetableTeaMarkNormal;
import com.renletix.aixuebentea.model.timetable.Timetable;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TeacherTimetableScoreNormalDetailListActivity extends BaseTitleBarActivity {
    @Bind(R.id.listview)
    ListView listview;


    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;


    private List<TimetableTeaMarkNormal> timetableTeaMarkNormalList = new ArrayList<>();
    private TimetableTeaMarkNormalAdapter mAdapter;
    private Timetable timetable;
    private String date;
    /**
     * This is the 1-based number of the next page to request. It starts at 1, goes up by one after
     * each non-empty reply and is reset by loadData.
     */
    private int page = 1;

    public static void actionStart(Context context, Timetable timetable, String date) {
        Intent intent = new Intent(context, TeacherTimetableScoreNormalDetailListActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE_TIMETABLE, timetable);
        intent.putExtra(ConstantsUtil.BUNDLE_DATE, date);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_timetable_score_normal_detail_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        date = getIntent().getStringExtra(ConstantsUtil.BUNDLE_DATE);
        // timetable must be present, because getData dereferences it to build the request.
        timetable = (Timetable) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_TIMETABLE);

        initRefreshLayout();


        getData();
    }

    @Override
    protected String getPageTitle() {
        return "计划常规评分详细";
    }

    private void initRefreshLayout() {


        mAdapter = new TimetableTeaMarkNormalAdapter(this, timetableTeaMarkNormalList);
        listview.setAdapter(mAdapter);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped entry, together with this screen's timetable and date, is handed on
                // so the detail screen queries the same lesson type and week for that marker.
                TimetableTeaMarkNormal item = (TimetableTeaMarkNormal)parent.getAdapter().getItem(position);
                TeacherTimetableScoreNormalDetailActivity.actionStart(TeacherTimetableScoreNormalDetailListActivity.this, item,timetable,date);
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page already points past the last page that loaded, so load-more simply fetches
                // it.
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadData();
            }
        });

        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);

    }

    private void loadData() {
        // Resetting before the fetch makes onSuccess see page 1 and clear the list, instead of
        // appending a second copy of the entries.
        page = 1;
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
        params.put("lessonTypeId", timetable.getCode());
        params.put("weekDate", date);
        params.put("pageIndex", page);
        // The page size is fixed at 10.
        params.put("pageSize", 10);
        httpClient.get("/OpenClass/GetTimetableMarkNormalList", params, new HttpBaseHandler<PageList<TimetableTeaMarkNormal>>(this) {

            @Override
            public BaseResult<PageList<TimetableTeaMarkNormal>> getBaseResult(String content) {
                BaseResult<PageList<TimetableTeaMarkNormal>> baseResult = JSON.parseObject(content, new TypeReference<BaseResult<PageList<TimetableTeaMarkNormal>>>() {
                });
                return baseResult;
            }

            @Override
            public void onSuccess(PageList<TimetableTeaMarkNormal> responseBody, Header[] headers) {

                // Example: page 1 returns 10 entries, so the list is cleared and holds 10, and
                // page becomes 2. Page 2 returns 4 entries, so the list holds 14 and page becomes
                // 3. Page 3 returns none, so page stays 3 and the "all loaded" toast appears.
                if (page == 1) {
                    timetableTeaMarkNormalList.clear();
                }

                timetableTeaMarkNormalList.addAll(responseBody.getList());
                mAdapter.notifyDataSetChanged();

                // An empty page leaves page unchanged, so the next load-more asks for the same
                // page again. The toast only appears when earlier entries are already on screen.
                if (!responseBody.getList().isEmpty()) {
                    page++;
                } else if (!timetableTeaMarkNormalList.isEmpty()) {
                    CommonUtils.showToast("数据加载完毕");
                }

                // The state is chosen from the combined list, so an empty later page keeps the
                // content visible.
                if (timetableTeaMarkNormalList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }


            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The refresh or load-more spinner is closed once the request ends, whichever
                // gesture started it.
                finishRefresh(refreshLayout);
            }
        });
    }


}
