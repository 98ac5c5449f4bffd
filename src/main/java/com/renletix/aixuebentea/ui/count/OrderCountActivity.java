/*
 * Shows paged per-user order counts for one subject, split across five tabs whose values "0" to
 * "4" are sent to the server as the state parameter. The launch intent supplies the subject and
 * grade codes and names; the names form the title and the subject code goes into every request. A
 * refresh or tab change resets the page to 1 and refetches, while a load-more fetches the current
 * page. Each reply clears the list on page 1, appends its rows and advances the page when it held
 * any.
 */
package com.renletix.aixuebentea.ui.count;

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
import com.renletix.aixuebentea.adapter.count.OrderCountAdapter;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.user.UserCount;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.tabbar.TabControlView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class OrderCountActivity extends BaseTitleBarActivity {
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.tcv_select)
    TabControlView mTabControlView;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    private OrderCountAdapter adapter;
    private List<UserCount> userCountList = new ArrayList<>();
    /**
     * Next page to request; it is shared by every tab, so switching tabs restarts at 1.
     */
    private int page = 1;
    private String state = "0"; /*0-course、1-resource、2-learnPlan、3-learnPackage、4-lessonPlan*/
    private String subCode = "";
    private String gradeCode = "";
    private String subName = "";
    private String gradeName = "";

    /**
     * The argument order is subject code, subject name, grade code, grade name, and each one goes
     * under its own ConstantsUtil key.
     */
    public static void actionStart(Context context, String subjectCode, String subjectNmae, String gradeCode, String gradeName) {
        Intent intent = new Intent(context, com.renletix.aixuebentea.ui.count.OrderCountActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE_SUBJECT_CODE, subjectCode);
        intent.putExtra(ConstantsUtil.BUNDLE_SUBJECT_NAME, subjectNmae);
        intent.putExtra(ConstantsUtil.BUNDLE_GRADE_CODE, gradeCode);
        intent.putExtra(ConstantsUtil.BUNDLE_GRADE_NAME, gradeName);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        // Grade name, subject name and the count_order string are joined with no separator; a
        // missing extra appears as "null" in the title through string concatenation.
        return gradeName + subName + getString(R.string.count_order);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_count;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Extras are read before the tab bar and refresh layout are set up, because
        // initRefreshLayout ends with autoRefresh, whose first request sends subCode.
        Intent intent = getIntent();
        subCode = intent.getStringExtra(ConstantsUtil.BUNDLE_SUBJECT_CODE);
        gradeCode = intent.getStringExtra(ConstantsUtil.BUNDLE_GRADE_CODE);
        subName = intent.getStringExtra(ConstantsUtil.BUNDLE_SUBJECT_NAME);
        gradeName = intent.getStringExtra(ConstantsUtil.BUNDLE_GRADE_NAME);

        initTabControlView();
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        adapter = new OrderCountAdapter(this, userCountList);
        listview.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        // Starts the first load through onRefresh, with page 1 and the default tab "0".
        refreshLayout.autoRefresh();
    }

    private void initTabControlView() {
        try {
            mTabControlView.setItems(new String[]{getString(R.string.count_order_course), getString(R.string.count_order_resource),
                            getString(R.string.count_order_learnPlan), getString(R.string.count_order_learnPackage), getString(R.string.count_order_lessonPlan)},
                    new String[]{"0", "1", "2", "3", "4"});
            // Any exception from setItems or setDefaultSelection is only logged, and the selection
            // listener below is still attached.
            mTabControlView.setDefaultSelection(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mTabControlView.setOnTabSelectionChangedListener(new TabControlView.OnTabSelectionChangedListener() {
            @Override
            public void newSelection(String oldValue, String newValue) {
                // The new tab value replaces state before getData runs, so both the request and
                // its later check use the new tab.
                state = newValue;
                page = 1;
                getData();
            }
        });
    }


    private void getData() {
        RequestParams requestParams = new RequestParams();
        // Taken before the request is sent so the reply can be matched to the tab that asked for
        // it.
        final String requestState = state;
        requestParams.put("state", state);
        requestParams.put("subjectCode", subCode);
        requestParams.put("PageIndex", page);
        requestParams.put("PageSize", 10);
        httpClient.post("/count/OrderCount", requestParams, new HttpBaseHandler<PageList<UserCount>>(this) {
            @Override
            public BaseResult<PageList<UserCount>> getBaseResult(String res) {
                return JSON.parseObject(res, new TypeReference<BaseResult<PageList<UserCount>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<UserCount> data, Header[] headers) {
                // A response for a tab that is no longer selected is dropped.
                if (!requestState.equals(state)) {
                    return;
                }
                // Page 1 replaces the list and later pages append. For example, page 1 with 10
                // rows gives 10 rows and page 2; a load-more adding 4 more gives 14 rows and page
                // 3; an empty page 3 then leaves page at 3 and shows the all-loaded toast.
                if (page == 1) {
                    userCountList.clear();
                }
                userCountList.addAll(data.getList());
                adapter.notifyDataSetChanged();
                if (!data.getList().isEmpty()) {
                    page++;
                } else if (!userCountList.isEmpty()) {
                    CommonUtils.showToast("数据加载完毕");
                }

                // An empty list after any accepted reply, including a first page with no rows,
                // shows the stateful layout's empty view.
                if (userCountList.size() == 0) {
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

    @Override
    protected void onResume() {
        super.onResume();
        // Passes this screen to ProjectApp.addActivity on each resume, paired with removeActivity
        // in onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }
}
