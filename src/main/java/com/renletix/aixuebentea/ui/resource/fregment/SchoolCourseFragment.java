/*
 * Lists school-shared courses page by page, with pull-to-refresh and load-more, from
 * /course/GetSchoolShareCourseList. initView stores the grade, subject, node, name and scope
 * arguments, then initRefreshLayout attaches the adapter to dataList and triggers an automatic
 * refresh. Both gestures go through getData, whose callback appends or replaces rows depending on
 * page, moves page forward when a page is non-empty, and picks the empty or content state. The
 * listener and the callback share page and dataList, and the callback always reads page as it was
 * when the request was sent.
 */
package com.renletix.aixuebentea.ui.resource.fregment;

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
import com.renletix.aixuebentea.adapter.resource.SchoolCourseAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.resource.Course;
import com.renletix.aixuebentea.ui.base.BaseFragment;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class SchoolCourseFragment extends BaseFragment {
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    /**
     * The adapter gets this exact list, so updates are made in place and then announced with
     * notifyDataSetChanged.
     */
    List<Course> dataList = new ArrayList<>();
    SchoolCourseAdapter mAdapter;
    private boolean isShowMe;
    private String gradeCode;
    private String subjectCode;
    private String name;
    private long nodeId;
    /**
     * Next page to request, counting from 1. A value of 1 tells onSuccess to clear the previous
     * rows.
     */
    private int page = 1;
    private boolean isSystemCategory = false;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // getArguments() must be present. nodeId defaults to 0 when absent, and 0 later means the
        // nodeId filter is left out.
        isShowMe = getArguments().getBoolean(ConstantsUtil.BUNDLE, false);
        gradeCode = getArguments().getString(ConstantsUtil.BUNDLE_GRADE_CODE);
        subjectCode = getArguments().getString(ConstantsUtil.BUNDLE_SUBJECT_CODE);
        nodeId = getArguments().getLong(ConstantsUtil.BUNDLE_NODE, 0);
        name = getArguments().getString(ConstantsUtil.BUNDLE_RESOURCE_NAME);
        isSystemCategory = getArguments().getBoolean(ConstantsUtil.BUNDLE_IS_SYSTEM_CATEGORY, false);
        initRefreshLayout();

    }

    private void initRefreshLayout() {
        mAdapter = new SchoolCourseAdapter(getContext(), dataList);
        listview.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Starting again from page 1 is what makes the next successful response replace
                // the list.
                page = 1;
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        // This fires onRefresh once on setup, so the first page loads without a user gesture.
        refreshLayout.autoRefresh();
    }


    private void getData() {
        RequestParams params = new RequestParams();
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        params.put("gradeCode", gradeCode);
        params.put("subjectCode", subjectCode);
        params.put("name", name);
        // Only a nonzero nodeId is sent. showMe and isSystemCategory are always sent, with false
        // as their default.
        if (nodeId != 0) {
            params.put("nodeId", nodeId);
        }
        params.put("showMe", isShowMe);
        params.put("isSystemCategory", isSystemCategory);
        AppHttpClient.getHttpClient(getContext()).post("/course/GetSchoolShareCourseList", params, new HttpBaseHandler<PageList<Course>>(getContext()) {

            @Override
            public BaseResult<PageList<Course>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<PageList<Course>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<Course> result, Header[] headers) {
                // A first-page response wipes the old rows, and any later page is appended.
                if (page == 1) {
                    dataList.clear();
                }
                    dataList.addAll(result.getList());
                    mAdapter.notifyDataSetChanged();
                // An empty page leaves page unchanged, so the next load-more asks for the same
                // index again. For example, after two full pages page is 3, and an empty third
                // page keeps it at 3 and shows the toast.
                if (!result.getList().isEmpty()) {
                    page++;
                }else {
                    if(!dataList.isEmpty()){
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                // The empty state is shown only when the whole list is empty.
                if (dataList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }

            }

            @Override
            public void onFinish() {
                // Called when the request completes. After the superclass step, refreshLayout is
                // handed to the base class's finishRefresh.
                super.onFinish();
                finishRefresh(refreshLayout);
            }
        });
    }
}
