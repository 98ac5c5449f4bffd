/*
 * Shows one user's resources as a paged list, filtered either by year, month and subject or by a
 * node. Callers open it through one of two actionStart overloads, which set different extras.
 * initView reads those extras back, and a nonzero nodeId selects node mode for both the title and
 * the request. Pull-to-refresh and load-more both call getData, which posts the current page and
 * appends the rows to resourceList, the list the adapter displays. getData then advances page and
 * switches the stateful layout between empty and content. onResume and onDestroy register and
 * unregister the activity with ProjectApp.
 */
package com.renletix.aixuebentea.ui.count;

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
import com.renletix.aixuebentea.adapter.count.TeacherResourceAdapter;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.resource.Resource;
import com.renletix.aixuebentea.model.user.UserCount;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 教师-资源列表页面
 */
public class TeacherResourceActivity extends BaseTitleBarActivity implements AdapterView.OnItemClickListener {
    /**
     * These three fields are set by the view binder's bind before initView runs.
     */
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;

    /**
     * Read from the intent in initView; getPageTitle and getData call methods on it, so it must be
     * supplied by actionStart.
     */
    private UserCount user;
    /**
     * The adapter holds this same instance, so onSuccess changes it in place and then notifies;
     * assigning a new list would leave the adapter showing the old one.
     */
    private List<Resource> resourceList = new ArrayList<>();
    private TeacherResourceAdapter adapter;
    /**
     * One-based index of the next page to request: refresh resets it to 1, and it rises only after
     * a page that returned rows.
     */
    private int page = 1;
    private int year;
    private int month;
    /**
     * Zero, the default when no node extra is present, means year/month/subject mode.
     */
    private long nodeId;
    private String nodeName;
    private String subCode;


    /**
     * Opens the year/month/subject mode; no node extra is put, so nodeId reads back as 0.
     */
    public static void actionStart(Context context, UserCount user, int year, int month, String subCode){
        Intent intent = new Intent(context, TeacherResourceActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, user);
        intent.putExtra(ConstantsUtil.BUNDLE_YEAR, year);
        intent.putExtra(ConstantsUtil.BUNDLE_MONTH, month);
        intent.putExtra(ConstantsUtil.BUNDLE_SUBJECT_CODE, subCode);

        context.startActivity(intent);
    }

    /**
     * Opens node mode; without year or month extras, initView falls back to the current calendar
     * values, and subCode stays null.
     */
    public static void actionStart(Context context, UserCount user, long nodeId, String nodeName){
        Intent intent = new Intent(context, TeacherResourceActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, user);
        intent.putExtra(ConstantsUtil.BUNDLE_NODE, nodeId);
        intent.putExtra(ConstantsUtil.BUNDLE_NODE_NAME, nodeName);

        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_resource;
    }

    @Override
    protected String getPageTitle() {
        // The same zero test on nodeId picks the request parameters in getData, so the title and
        // the query always describe the same mode.
        if(nodeId == 0){
            return  user.getName()  + year + "年" + month + "月" +  getString(R.string.count_resource_list);
        }else{
            return  user.getName()  + " - " + nodeName +  getString(R.string.count_resource_list);
        }

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Calendar.MONTH is zero-based (January is 0), so adding 1 gives the 1–12 month used in
        // the title and request.
        Calendar calendar = Calendar.getInstance();
        int yearTime = calendar.get(Calendar.YEAR);
        int monthTime = calendar.get(Calendar.MONTH) + 1;
        Intent intent = getIntent();
        user = (UserCount) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        // The current year and month are used only when the extras are absent, which is always the
        // case for the node overload.
        year = intent.getIntExtra(ConstantsUtil.BUNDLE_YEAR, yearTime);
        month = intent.getIntExtra(ConstantsUtil.BUNDLE_MONTH, monthTime);
        subCode = intent.getStringExtra(ConstantsUtil.BUNDLE_SUBJECT_CODE);
        nodeId = intent.getLongExtra(ConstantsUtil.BUNDLE_NODE, 0);
        nodeName = intent.getStringExtra(ConstantsUtil.BUNDLE_NODE_NAME);

        // Called last because autoRefresh starts a load, and getData reads user, nodeId and the
        // other fields set above.
        initRefreshLayout();
    }

    private void initRefreshLayout(){
        adapter = new TeacherResourceAdapter(this, resourceList);
        listview.setAdapter(adapter);
        // Load-more keeps the current page so the next page is appended. Refresh resets to page 1
        // so onSuccess clears the old rows first.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // Blocks touches on the list while a refresh or load-more request is running.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        // Triggers onRefresh, which loads the first page without the user pulling.
        refreshLayout.autoRefresh();
    }

    private void getData(){
        RequestParams params = new RequestParams();
        // Page size is fixed at 10 rows per request.
        params.put("PageIndex", page);
        params.put("PageSize", 10);
        params.put("userId", user.getId());
        // Node mode sends nodeId with IsShare true and leaves out year, month and subject.
        // Otherwise it sends those three and no node.
        if(nodeId != 0){
            params.put("nodeId", nodeId);
            params.put("IsShare", true);
        }else{
            params.put("year", year);
            params.put("month", month);
            params.put("subjectCode", subCode);
        }

        httpClient.post("/count/UserResource", params, new HttpBaseHandler<PageList<Resource>>(this) {
            @Override
            public BaseResult<PageList<Resource>> getBaseResult(String response) {
                // The TypeReference keeps the nested generic types, so the list items parse as
                // Resource objects.
                return JSON.parseObject(response, new TypeReference<BaseResult<PageList<Resource>>>(){});
            }

            @Override
            public void onSuccess(PageList<Resource> resourceUserCountPageList, Header[] headers) {
                // A response for page 1 replaces the list instead of extending it.
                if(page == 1){
                    resourceList.clear();
                }
                resourceList.addAll(resourceUserCountPageList.getList());
                adapter.notifyDataSetChanged();

                // With 23 rows, pages 1–3 return 10, 10 and 3 rows, and page ends at 4. The next
                // load-more gets none, so page stays 4 and the toast says loading is complete. An
                // empty first page shows no toast.
                if(!resourceUserCountPageList.getList().isEmpty()){
                    page++;
                }else if(!resourceList.isEmpty()){
                    CommonUtils.showToast("数据加载完毕");

                }

                // Checked after the append, so the empty view appears only when no rows have been
                // loaded at all.
                if(resourceList.size() == 0){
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

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Pairs with removeActivity in onDestroy to keep ProjectApp's record of open activities.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }
}
