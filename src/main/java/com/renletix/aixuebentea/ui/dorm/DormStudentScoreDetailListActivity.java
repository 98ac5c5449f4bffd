/*
 * Shows one student's dorm score detail records for a date range. The screen is opened through
 * actionStart, which passes the range, dorm id, number and user name as extras. initView reads
 * those extras into fields and makes the first request, and pull-to-refresh and load-more both
 * repeat the same POST. Each successful reply replaces the whole shared list behind the adapter
 * and switches the state layout between its empty and content views.
 */
package com.renletix.aixuebentea.ui.dorm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.dorm.DormStudentScoreDetailListAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.dorm.DormTeaMark;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class DormStudentScoreDetailListActivity extends BaseTitleBarActivity {
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;

    private DormStudentScoreDetailListAdapter mAdapter;

    private int page = 1;

    private List<DormTeaMark> dormTeaMarkList = new ArrayList<>();

    String sDate;
    String eDate;
    int number;
    long dormId;

    /**
     * The extra keys written here must match the ones read in getPageTitle and initView. A key
     * missing on the reading side falls back to null for strings and to 0 for the number and the
     * dorm id.
     */
    public static void actionStart(Context context,String sDate,String eDate,long dormId,int number,String userName) {
        Intent intent = new Intent(context, DormStudentScoreDetailListActivity.class);
        intent.putExtra("startDate",sDate);
        intent.putExtra("endDate",eDate);
        intent.putExtra("dormId",dormId);
        intent.putExtra("number",number);
        intent.putExtra("userName",userName);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        // If the userName extra is absent, string concatenation puts the text "null" before the
        // separator.
        String name = getIntent().getStringExtra("userName");
        return name + " - " + getString(R.string.dorm_student_score_detail);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dorm_student_score_detail_list;
    }

    @Override
    protected void initView(Bundle bundle) {
        initRefreshLayout();

        // These fields must be filled before getData runs, since the request parameters are read
        // from them.
        sDate = getIntent().getStringExtra("startDate");
        eDate = getIntent().getStringExtra("endDate");
        number = getIntent().getIntExtra("number",0);
        dormId = getIntent().getLongExtra("dormId",0);


        getData();
    }

    private void initRefreshLayout() {
        // The adapter holds the same list instance that onSuccess clears and refills, so only
        // notifyDataSetChanged is needed after a reply.
        mAdapter = new DormStudentScoreDetailListAdapter(this, dormTeaMarkList);
        listview.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more sends exactly the same parameters as refresh, because no page number
                // is part of this request.
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);//设置下拉刷新是否可以移动内容
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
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
        params.put("startDate", sDate);
        params.put("endDate", eDate);
        params.put("number", number);
        params.put("dormId", dormId);
        httpClient.post("/dorm/GetStudentScoreDetail", params, new HttpBaseHandler<List<DormTeaMark>>(this) {

            @Override
            public BaseResult<List<DormTeaMark>> getBaseResult(String response) {
                // The anonymous TypeReference keeps the generic list type, so fastjson builds
                // DormTeaMark elements instead of plain maps.
                return JSON.parseObject(response, new TypeReference<BaseResult<List<DormTeaMark>>>() {
                });
            }

            @Override
            public void onSuccess(List<DormTeaMark> data, Header[] headers) {
                // The reply replaces the list contents rather than appending to them, so the
                // screen always shows exactly the records of the latest reply.
                dormTeaMarkList.clear();
                dormTeaMarkList.addAll(data);
                mAdapter.notifyDataSetChanged();
                // page is only ever set to 1 in this class and never advanced, so this scroll to
                // the first row happens on every reply.
                if (page == 1) {
                    listview.setSelection(0);
                }

                // An empty reply swaps the list for the empty view; any records turn the content
                // view back on.
                if (dormTeaMarkList.size() == 0) {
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

}
