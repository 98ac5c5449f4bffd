/*
 * Shows a paged, searchable list of students for redo-marking one lesson item, split into a first
 * and a second status tab with counts and optionally filtered by group. initView reads the
 * LessonItem from the intent, attaches the adapter and starts an auto refresh, then loads groups;
 * the group response calls getCount, which rebuilds the status tabs with fresh counts and then
 * calls getData. page, state, groupId and the search text are shared fields that every list
 * request reads, and getData fills markUserList, which the adapter displays. After the first count
 * response, each onResume resets to page 1 and the first tab and reloads, unless isRemark is set.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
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
import com.renletix.aixuebentea.adapter.lesson.LessonExamRedoMarkStudentListAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.SelectListItem;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.paper.AnswerUserCount;
import com.renletix.aixuebentea.model.paper.PaperGroup;
import com.renletix.aixuebentea.model.paper.RedoMarkUser;
import com.renletix.aixuebentea.ui.base.BaseActivity;
import com.renletix.aixuebentea.ui.widget.newv.GroupTabView;
import com.renletix.aixuebentea.ui.widget.newv.TabView;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class LessonExamRedoMarkStudentListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.titlebar)
    TitleBar mTitleBar;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private LayoutInflater inflater;
    private LessonExamRedoMarkStudentListAdapter mAdapter;
    /**
     * One-based index of the next page to request; every reload that should replace the list sets
     * it back to 1 first, and only a successful non-empty response in getData moves it forward.
     */
    private int page = 1;

    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    private LessonItem lessonItem;
    /**
     * Sent as the status parameter: "1" selects the first tab and "2" the second, matching the
     * values given in initTabControlView.
     */
    private String state = "1";
    @Bind(R.id.llGroup)
    LinearLayout llGroup;
    @Bind(R.id.etSearch)
    EditText etSearch;
    @Bind(R.id.llTab)
    LinearLayout llTab;
    /**
     * Zero means no group filter, and the groupId parameter is then left out of both requests.
     */
    private long groupId = 0;
    private int index = 0;
    /**
     * Stays true until the first count response arrives, so onResume does not start a second load
     * while the first one is still running.
     */
    private boolean isFirst = true;

    /**
     * This same instance is handed to the adapter, so it must be changed in place rather than
     * replaced.
     */
    private List<RedoMarkUser> markUserList = new ArrayList<>();
    TabView tabView;

    /**
     * Static flag; while it is true, onResume skips its reload.
     */
    public static boolean isRemark = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mark_student_list;
    }

    /**
     * The LessonItem travels as a Serializable extra under ConstantsUtil.BUNDLE; initView reads it
     * back and the title and every request dereference it, so it must not be null.
     */
    public static void actionStart(Context context, LessonItem lessonItem) {
        Intent intent = new Intent(context, LessonExamRedoMarkStudentListActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lessonItem);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        lessonItem = (LessonItem) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        inflater = LayoutInflater.from(this);
        initTitleBar();
        initRefreshLayout();
        initGroup();
        listview.setOnItemClickListener(this);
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
                // A search restarts at page 1, so the results replace the list instead of being
                // appended to it.
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    page = 1;
                    getData();
                    hideKeyBoard(etSearch, etSearch);
                    return true;
                }
                return false;
            }
        });
    }

    protected void initTitleBar() {
        mTitleBar.setTitle(lessonItem.getName()+"-"+getString(R.string.mark_paper));
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeftClicked();
            }
        });

        mTitleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
        mTitleBar.removeAllActions();
        mTitleBar.addAction(new TitleBar.ImageAction(R.drawable.ic_home) {
            @Override
            public void performAction(View view) {
                onToHomeClicked();
            }
        });
    }

    private void initRefreshLayout() {
        mAdapter = new LessonExamRedoMarkStudentListAdapter(this, markUserList, lessonItem);
        listview.setAdapter(mAdapter);

        // Load more keeps the current page, so it asks for the page after the last one that
        // returned rows; refresh resets to page 1.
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

        refreshLayout.setEnableHeaderTranslationContent(true);//下拉时内容跟随移动
        refreshLayout.setDisableContentWhenRefresh(true);//刷新时禁止操作内容
        refreshLayout.setDisableContentWhenLoading(true);//加载时禁止操作内容
        // This fires onRefresh, so page 1 is requested at once, before the group and count
        // responses come back.
        refreshLayout.autoRefresh();
    }

    private void initGroup() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", lessonItem.getLessonId());
        httpClient.get("/lesson/GetLessonGroupList", requestParams, new HttpBaseHandler<List<PaperGroup>>(this) {

            @Override
            public BaseResult<List<PaperGroup>> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<List<PaperGroup>>>() {
                });
            }

            @Override
            public void onSuccess(List<PaperGroup> data, Header[] headers) {
                llGroup.removeAllViews();
                // The group tabs appear only when there are at least two groups; with none or one,
                // the bar is hidden and groupId stays 0, so no filter is sent.
                if (data != null && data.size() > 1) {
                    List<Group> groupList = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {
                        PaperGroup paperGroup = data.get(i);
                        groupList.add(new Group(paperGroup));
                    }
                    // The current groupId is passed in as the selected tab; picking a group resets
                    // the page and the status tab, and getCount then rebuilds the tabs and reloads
                    // the list.
                    GroupTabView groupTabView = new GroupTabView(mContext, groupList, groupId, true, new GroupTabView.ITabClickListener() {
                        @Override
                        public void onClick(Group selectListItem) {
                            groupId = selectListItem.getId();
                            page = 1;
                            state = "1";
                            getCount();
                        }
                    });
                    llGroup.addView(groupTabView);
                    llGroup.setVisibility(View.VISIBLE);
                } else {
                    llGroup.setVisibility(View.GONE);
                }
                // Runs whether or not group tabs were shown, so the counts and the list load even
                // when there are no groups.
                getCount();
            }
        });
    }

    /**
     * items needs at least two entries: index 0 maps to status "1" and index 1 to "2". The current
     * state is passed in as the selection, so the chosen tab stays selected after each rebuild.
     */
    private void initTabControlView(String[] items) {

        llTab.removeAllViews();
        List<SelectListItem> statusList = new ArrayList<>();
        statusList.add(new SelectListItem(items[0],"1"));
        statusList.add(new SelectListItem(items[1],"2"));
        tabView = new TabView(mContext, statusList, state, true, new TabView.ITabClickListener() {
            @Override
            public void onClick(SelectListItem selectListItem) {
                state = selectListItem.getValue();
                page = 1;
                getData();
            }
        });
        llTab.addView(tabView);
    }

    @OnClick({})
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        RedoMarkUser markUser = (RedoMarkUser) parent.getAdapter().getItem(position);
        // A status of 0 only shows a toast; any other status opens the marking screen for that
        // student and passes the list position along.
        if (markUser.getStatus() == 0){
            CommonUtils.showToast("该学生未答题");
        }else {
            LessonExamRedoMarkNewActivity.actionStartForResult(this, lessonItem, markUser, position);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        addActivity(this);
        // While isFirst is still true, the initial load chain is running and nothing is done;
        // after that, each resume reloads the counts and falls back to the first tab on page 1.
        if (isRemark || isFirst) {
        }else {
            page = 1;
            state = "1";
            getCount();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    private void getCount(){
        RequestParams params = new RequestParams();
        params.put("lessonId", lessonItem.getLessonId());
        params.put("lessonItemId", lessonItem.getId());

        if (groupId != 0) {
            params.put("groupId", groupId);
        }

        httpClient.post("/lesson/GetRedoMarkStudentCount", params, new HttpBaseHandler<AnswerUserCount>(mContext) {

            @Override
            public BaseResult<AnswerUserCount> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<AnswerUserCount>>() {
                });
            }

            @Override
            public void onSuccess(AnswerUserCount count, Header[] headers) {
                try {
                    // Clearing isFirst here lets later onResume calls reload; the tabs are rebuilt
                    // before getData so their counts match the list that follows.
                    isFirst = false;
                    // For example, counts of 3 unfinished and 5 finished give the labels 未批阅(3)
                    // and 已批阅(5).
                    initTabControlView(new String[]{"未批阅("+count.getUnFinishCount()+")", "已批阅("+count.getFinishCount()+")"});
                    getData();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("lessonId", lessonItem.getLessonId());
        params.put("lessonItemId", lessonItem.getId());
        params.put("status", state);
        // The page is captured in requestPage so the callback uses the page that was actually
        // requested, even if page changes while the request is running.
        final int requestPage = page;
        params.put("pageIndex", requestPage);
        params.put("pageSize", 10);

        if (groupId != 0) {
            params.put("groupId", groupId);
        }
        // StuName is sent only when the box has text, and the value is trimmed.
        if (StringUtil.isNotEmpty(etSearch.getText().toString())){
            params.put("StuName", etSearch.getText().toString().trim());
        }

        httpClient.post("/lesson/GetRedoMarkStudentList", params, new HttpBaseHandler<PageList<RedoMarkUser>>(LessonExamRedoMarkStudentListActivity.this) {

            @Override
            public BaseResult<PageList<RedoMarkUser>> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<PageList<RedoMarkUser>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<RedoMarkUser> data, Header[] headers) {
                // A response for page 1 replaces the list; later pages are appended.
                if (requestPage == 1) {
                    markUserList.clear();
                }
                markUserList.addAll(data.getList());
                mAdapter.notifyDataSetChanged();

                // For example, if page 2 returns 10 rows, page becomes 3. An empty page leaves
                // page unchanged and shows the end-of-data toast only if rows are already shown.
                if (!data.getList().isEmpty()) {
                    page = requestPage + 1;
                } else {
                    if (!markUserList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }

                // When the list is empty after the update, the empty view is shown instead of the
                // content.
                if (markUserList.size() == 0) {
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
