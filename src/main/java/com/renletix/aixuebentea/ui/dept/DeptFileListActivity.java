/*
 * Lists one department's files ten at a time and lets the user attach a new file. The department
 * arrives as a serializable intent extra; getPageTitle, getData and saveFile all dereference it.
 * Pull-to-refresh resets page to 1, and load-more reuses the page left by the last response. Only
 * a non-empty response advances page. Adding a file is a chain: the document picker returns
 * through onActivityResult, uploadFile sends the file, saveFile registers the upload result with
 * the department, and loadData reloads from the first page.
 */
package com.renletix.aixuebentea.ui.dept;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.dept.DeptFileListAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.UploadResult;
import com.renletix.aixuebentea.model.dept.Dept;
import com.renletix.aixuebentea.model.dept.DeptFile;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.common.DocumentFileActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DeptFileListActivity extends BaseTitleBarActivity {
    /**
     * Request code handed to the document picker and matched again in onActivityResult.
     */
    public static final int REQ_FILE = 3;

    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    private DeptFileListAdapter mAdapter;
    /**
     * Next 1-based page to request. It is reset to 1 by refresh and loadData and advanced only in
     * onSuccess when the returned page has rows.
     */
    private int page = 1;
    /**
     * The adapter holds this same instance, which is cleared, appended to and shrunk in place but
     * never reassigned, so notifyDataSetChanged is enough to redraw.
     */
    private List<DeptFile> deptFileList = new ArrayList<>();
    private Dept dept;

    /**
     * Puts the department under ConstantsUtil.BUNDLE, the key initView reads back.
     */
    public static void actionStart(Context context, Dept dept) {
        Intent intent = new Intent(context, DeptFileListActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, dept);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        // Dereferences dept, so it relies on initView having already read the extra.
        return dept.getName() + " - " + getString(R.string.dept_file);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dept_file_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Without this extra, dept stays null and the title, list request and save request would
        // throw.
        dept = (Dept) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        // The adapter is given the list that onSuccess and delete mutate.
        mAdapter = new DeptFileListAdapter(DeptFileListActivity.this, deptFileList);
        listview.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-down restarts at page 1, so onSuccess discards the old rows before adding
                // the new page.
                page = 1;
                getData();
            }
        });
        //刷新头部是否跟随内容偏移
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        // Fires onRefresh once when the screen opens, which loads the first page. initView never
        // calls getData directly.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Drops whatever actions are already on the title bar so only the add-file action shows.
        mTitleBar.removeAllActions();
        mTitleBar.addAction(new TitleBar.TextAction(getString(R.string.dept_add_file)) {
            @Override
            public void performAction(View view) {
                // The chosen file comes back through onActivityResult under REQ_FILE.
                DocumentFileActivity.actionStartForResult(DeptFileListActivity.this, REQ_FILE);
            }
        });
    }

    /**
     * Used after a successful save, so the new file shows and paging starts over.
     */
    private void loadData() {
        page = 1;
        getData();
    }

    /**
     * Sends pageIndex, a fixed pageSize of 10 and deptId. onSuccess reads page again when the
     * response arrives, so it decides between replacing and appending from the value current at
     * that moment.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        params.put("deptId", dept.getId());
        httpClient.post("/Dept/GetDeptFileList", params, new HttpBaseHandler<PageList<DeptFile>>(DeptFileListActivity.this) {
            @Override
            public BaseResult<PageList<DeptFile>> getBaseResult(String responseString) {
                BaseResult<PageList<DeptFile>> baseResult = JSON.parseObject(responseString,
                        new TypeReference<BaseResult<PageList<DeptFile>>>() {
                        });
                return baseResult;
            }

            @Override
            public void onSuccess(PageList<DeptFile> pageList, Header[] headers) {
                // Page 1 replaces the list; any later page appends to it.
                if (page == 1) {
                    deptFileList.clear();
                }
                deptFileList.addAll(pageList.getList());
                mAdapter.notifyDataSetChanged();
                // An empty page marks the end and leaves page unchanged, so another load-more asks
                // for the same index. For example, 23 files come back as pages 1, 2 and 3 with 10,
                // 10 and 3 rows, leaving page at 4; the next load-more returns nothing and shows
                // the toast. The toast is skipped when there are no rows at all, and the empty
                // state shows instead.
                if (pageList.getList().isEmpty()) {
                    if (!deptFileList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }
                } else {
                    page++;
                }
                // Chooses between the empty view and the list from the total row count, not from
                // this page alone.
                if (deptFileList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops the pull-down or load-more animation once the request completes.
                finishRefresh(refreshLayout);
            }
        });
    }

    /**
     * Deletes one file on the server and, on success, drops the row at position from the local
     * list. position is the index at the moment of the call and is applied unchanged when the
     * response arrives.
     */
    public void delete(final DeptFile deptFile, final int position) {
        RequestParams params = new RequestParams();
        params.put("ids", deptFile.getId());
        httpClient.post("/dept/DeleteDeptFile", params, new HttpBaseHandler<String>(DeptFileListActivity.this) {
            @Override
            public BaseResult<String> getBaseResult(String responseString) {
                BaseResult<String> baseResult = JSON.parseObject(responseString,
                        new TypeReference<BaseResult<String>>() {
                        });
                return baseResult;
            }

            @Override
            public void onSuccess(String s, Header[] headers) {
                super.onSuccess(s, headers);
                // position is an int, so this removes by index, not by object.
                deptFileList.remove(position);
                mAdapter.notifyDataSetChanged();
                // Switches to the empty view once the last row is deleted.
                if (deptFileList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled pick, leads to no upload.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_FILE:
                    String filePath = DocumentFileActivity.getPath(data);
                    uploadFile(filePath);
                    break;
            }
        }
    }

    /**
     * Rejects a missing or zero-length file with a toast before any network call. Otherwise it
     * shows a progress dialog in onStart and, on success, hands the result to saveFile. A failed
     * upload only shows a toast and nothing is attached to the department.
     */
    public void uploadFile(String filePath){
        File file = new File(filePath);
        if(!file.exists() || file.length() <= 0){
            CommonUtils.showToast("文件不存在");
            return;
        }
        // The upload alone does not link the file to the department; saveFile does that with the
        // returned name, extension and path.
        httpClient.upload(filePath, 99, new HttpBaseHandler<UploadResult>(this) {
            @Override
            public BaseResult<UploadResult> getBaseResult(String responseString) {
                BaseResult<UploadResult> baseResult = JSON.parseObject(responseString,
                        new TypeReference<BaseResult<UploadResult>>(){});
                return baseResult;
            }

            @Override
            public void onSuccess(UploadResult uploadResult, Header[] headers) {
                saveFile(uploadResult);
            }

            @Override
            public void onFailure(String errorMsg) {
                CommonUtils.showToast("上传失败");
            }

            @Override
            public void onStart() {
                showDialog("文件上传中……");
            }
        });
    }

    private void saveFile(UploadResult uploadResult){
        RequestParams params = new RequestParams();
        params.put("deptId", dept.getId());
        // The stored name is rebuilt from the parts, so a name of report with ext pdf becomes
        // report.pdf. The [0] suffix sends both values as one-element arrays.
        params.put("name[0]", uploadResult.getName() + "." + uploadResult.getExt());
        params.put("path[0]", uploadResult.getPath());
        httpClient.post("/dept/SaveDeptFile", params, new HttpBaseHandler<Long>(DeptFileListActivity.this) {
            @Override
            public BaseResult<Long> getBaseResult(String responseString) {
                BaseResult<Long> baseResult = JSON.parseObject(responseString,
                        new TypeReference<BaseResult<Long>>() {
                        });
                return baseResult;
            }

            @Override
            public void onSuccess(Long id, Header[] headers) {
                CommonUtils.showToast("上传成功");
                // Reloads from page 1 so the new entry appears and paging restarts.
                loadData();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this activity through the base class each time it resumes; onDestroy removes
        // it again.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }
}
