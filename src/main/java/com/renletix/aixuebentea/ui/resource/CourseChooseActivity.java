/*
 * Lets the user pick one or more courses from a paged, searchable list and returns the checked
 * ones to the caller as the activity result. The list is filled by getData, which posts the page
 * number, the search name and an optional folder id. Pull-to-refresh, load-more, the keyboard
 * search key and selecting or clearing a folder each call getData, and every trigger except
 * load-more first resets page to 1. Responses clear or append to courseList and notify the
 * adapter. The title bar's confirm action collects the checked entries from that same list.
 */
package com.renletix.aixuebentea.ui.resource;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import com.renletix.aixuebentea.adapter.resource.CourseAdapter;
import com.renletix.aixuebentea.dialog.FolderDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Folder;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.resource.Course;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述:微课选择
 */
public class CourseChooseActivity extends BaseTitleBarActivity {
    @Bind(R.id.stvFolder)
    SuperTextView stvFolder;
    @Bind(R.id.etSerarch)
    EditText etSearch;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    FolderDialog folderDialog;
    Folder selectFolder;
    String searchName = "";
    /**
     * Next page to request: set to 1 before a fresh query and advanced only after a response that
     * returned items.
     */
    private int page = 1;
    /**
     * Sequence of the latest list request. Responses to earlier requests are ignored.
     */
    private int requestSeq;
    private CourseAdapter mAdapter;
    /**
     * Shared with the adapter and read by the confirm action; responses clear it and append to it.
     */
    private List<Course> courseList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_choose;
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.choose_course);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initSearchView();
        initRefreshLayout();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Existing actions are removed so the bar carries only this confirm action.
        mTitleBar.removeAllActions();
        mTitleBar.addAction(new TitleBar.TextAction(getResources().getString(R.string.sure)) {
            @Override
            public void performAction(View view) {
                // This local list shadows the field and gathers only the checked courses across
                // all pages loaded so far.
                List<Course> courseList = new ArrayList<>();
                for(Course course : CourseChooseActivity.this.courseList){
                    if(course.isChecked()){
                        courseList.add(course);
                    }
                }
                if(courseList.size()==0){
                    CommonUtils.showToast("请选择微课");
                    return;
                }
                Intent intent = new Intent();
                // The cast works because ArrayList is Serializable; the caller reads the chosen
                // courses from the ConstantsUtil.BUNDLE extra.
                intent.putExtra(ConstantsUtil.BUNDLE, (Serializable) courseList);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with removeActivity in onDestroy.
        this.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.removeActivity(this);
    }

    /**
     * 初始化刷新插件
     */
    private void initRefreshLayout() {
        mAdapter = new CourseAdapter(this, courseList, true);
        listview.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from page 1, while load-more keeps the page left by the last
                // non-empty response.
                page = 1;
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        // autoRefresh fires onRefresh, which issues the first page-1 load.
        refreshLayout.autoRefresh();
    }

    /**
     * 初始化搜索视图
     */
    private void initSearchView() {
        stvFolder.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                // The right icon acts as a clear button when a folder is set, and as a shortcut
                // that opens the folder dialog when none is set.
                if (selectFolder!=null) {
                    selectFolder = null;
                    stvFolder.setRightString(getString(R.string.not_set));
                    stvFolder.setRightIcon(R.drawable.add);
                    page = 1;
                    getData();
                }else{
                    // performClick goes through the row's click listener, which opens the folder
                    // dialog in onClick.
                    stvFolder.performClick();
                }
            }
        });
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.clearFocus();
                showKeyBoard(v);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a new query from page 1; returning
                // false leaves every other action to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    getData();
                    hideKeyBoard(etSearch);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void showKeyBoard(View v) {
        InputMethodManager inputManager = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            v.requestFocus();
            //显示键盘
            inputManager.showSoftInput(v, 0);
        }
    }

    public void hideKeyBoard(View v) {
        InputMethodManager inputManager = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            // Focus is also cleared from the search box, so the cursor leaves it after a search.
            inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        etSearch.clearFocus();
    }

    @OnClick({R.id.stvFolder})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.stvFolder:
                // The dialog is created once and reused, but its listener is set again on each
                // open.
                if (folderDialog == null) {
                    folderDialog = new FolderDialog(mContext, 0);
                }
                folderDialog.setOnSelectFolderListener(new FolderDialog.OnSelectFolderListener() {
                    @Override
                    public void onSelectFolder(Folder folder) {
                        stvFolder.setRightString(folder.getName());
                        stvFolder.setRightIcon(R.drawable.icon_clear);
                        // Selecting a folder restarts from page 1 with folderId added to the
                        // request.
                        selectFolder = folder;
                        page = 1;
                        getData();
                    }
                });
                folderDialog.show();
                break;
        }
    }

    /**
     * 获取微课的数据
     */
    private void getData() {
        RequestParams params = new RequestParams();
        // The page and the sequence number are captured now because the fields may change before
        // the response arrives.
        final int requestPage = page;
        // Each call takes a new sequence number. If an older load-more answers after a new search
        // has started, its sequence is stale, so it cannot append to the new results.
        final int seq = ++requestSeq;
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        // The name is taken when page 1 is requested, so edited text without a new search does not
        // filter the next load-more.
        if (page == 1) {
            searchName = etSearch.getText().toString().trim();
        }
        params.put("name", searchName);
        if (selectFolder!=null) {
            params.put("folderId", selectFolder.getId());
        }
        httpClient.post("/course/GetUserCourseList", params, new HttpBaseHandler<PageList<Course>>(this) {
            @Override
            public BaseResult<PageList<Course>> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<PageList<Course>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<Course> pageList, Header[] headers) {
                if (seq != requestSeq) {
                    return;
                }
                // A page-1 answer replaces the list; later pages append to it.
                if (requestPage == 1) {
                    courseList.clear();
                }
                courseList.addAll(pageList.getList());
                mAdapter.notifyDataSetChanged();
                if (!pageList.getList().isEmpty()) {
                    // page advances from the captured requestPage, not from the field, so a page-2
                    // response with items sets page to 3.
                    page = requestPage + 1;
                } else if(!courseList.isEmpty()){
                    CommonUtils.showToast("数据加载完毕");
                }
                // The stateful layout reflects the whole list, not just this page.
                if (courseList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs when the request completes, including responses that onSuccess dropped as
                // stale, so the refresh or load-more indicator is ended through finishRefresh.
                finishRefresh(refreshLayout);
            }
        });
    }
}
