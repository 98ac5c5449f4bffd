/*
 * Shows one student's homework in two tabs, unfinished ("0") and finished ("1"), each labelled
 * with its count, together with a searchable paged list and a student picker opened from the
 * title. initView reads the User extra, wires the views and calls getCount. The count reply
 * rebuilds the tabs and only then calls getData, so the list always loads after the counts.
 * Picking another student repeats that chain. getData sends the student id, the tab state, the
 * optional name filter and the page. requestSeq makes only the newest reply change the list.
 */
package com.renletix.aixuebentea.ui.studyinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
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
import com.renletix.aixuebentea.adapter.homework.StudentHomeworkAdapter;
import com.renletix.aixuebentea.adapter.task.StudentAdapter;
import com.renletix.aixuebentea.dialog.task.WatchRecordDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.SelectListItem;
import com.renletix.aixuebentea.model.homework.StudentHomework;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.model.user.UserBadges;
import com.renletix.aixuebentea.ui.base.BaseActivity;
import com.renletix.aixuebentea.ui.widget.newv.TabView;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 学生学情信息
 */

public class StuHomeworkDetailActivity extends BaseActivity {
    @Bind(R.id.titlebar)
    TitleBar mTitleBar;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.etSearch)
    EditText etSearch;
    @Bind(R.id.llTab)
    LinearLayout llTab;
    @Bind(R.id.lvStudent)
    ListView lvStudent;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;

    /**
     * The adapter also holds the current student, and it is updated whenever another student is
     * picked.
     */
    private StudentHomeworkAdapter adapter;
    /**
     * The student shown. It comes from the intent extra and is replaced on every pick. actionStart
     * must supply it, because initTitleBar and getCount read it right away.
     */
    private User user;

    /**
     * Counts from the last count reply; they appear only in the tab labels built by
     * initTabControlView.
     */
    private int finishCount;
    private int unFinishCount;
    /**
     * Rebuilt from scratch every time a count reply arrives.
     */
    TabView tabView;
    private List<StudentHomework> studentHomeworkList = new ArrayList<>();
    /**
     * Index of the next page to request; 1 makes the next matching reply replace the list.
     */
    private int page = 1;
    /**
     * Raised by every getData call and by every student switch. A list reply is applied only while
     * its number still equals this field.
     */
    private int requestSeq;
    /**
     * Value of the selected tab: "0" for unfinished, "1" for finished. getData sends it as
     * IsFinish = state.equals("1").
     */
    private String state = "0";
    /**
     * Filled by getStudent the first time the picker is opened while this list is empty.
     */
    private List<User> userList = new ArrayList<>();
    StudentAdapter studentSpinnerAdapter;

    WatchRecordDialog watchRecordDialog;

    /**
     * The user travels as a Serializable extra under BUNDLE_USER and is read back with
     * getSerializableExtra.
     */
    public static void actionStart(Context context, User user){
        Intent intent = new Intent(context, StuHomeworkDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE_USER, user);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stu_task_detail;
    }

    @Override
    protected void initView(Bundle bundle) {
        user = (User) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_USER);
        etSearch.setHint("作业名称");
        initTitleBar();
        initSearch();
        initRefreshLayout();
        // The student picker gets its own adapter over userList, separate from the homework
        // adapter.
        studentSpinnerAdapter = new StudentAdapter(this, userList);
        lvStudent.setAdapter(studentSpinnerAdapter);
        lvStudent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Switching students keeps the selected tab and the search text. It resets the
                // page, cancels any pending list reply and refetches the counts, and the count
                // reply in turn reloads the list.
                user = (User) adapterView.getAdapter().getItem(i);
                adapter.setUser(user);
                mTitleBar.setTitle(getString(R.string.study_info_detail), user.getName(), 1);
                lvStudent.setVisibility(View.GONE);
                page = 1;
                // A list reply still on its way for the previous student is dropped.
                requestSeq++;
                getCount();
            }
        });
        // The first list load happens from the count reply, not directly here.
        getCount();
    }

    private void initTitleBar(){
        String titleName = user.getName() + " - 作业";
        mTitleBar.removeAllActions();
        // The title bar background is made transparent, and its left and home actions delegate to
        // the base activity.
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeftClicked();
            }
        });
        mTitleBar.addAction(new TitleBar.ImageAction(R.drawable.ic_home) {
            @Override
            public void performAction(View view) {
                onToHomeClicked();
            }
        });
        mTitleBar.setTitle("作业", user.getName(), 1);
        // Tapping the title toggles the student list. Students are fetched only while userList is
        // empty, so an empty roster reply causes another fetch on the next opening.
        mTitleBar.setCenterClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(lvStudent.getVisibility() == View.GONE){
                    if(userList.size() == 0){
                        getStudent();
                    }
                    // The list is shown at once and fills in when the student reply arrives.
                    lvStudent.setVisibility(View.VISIBLE);
                }else{
                    lvStudent.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 初始化搜索框
     */
    private void initSearch() {
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus is cleared and then requested again by showKeyBoard before the keyboard
                // opens.
                etSearch.clearFocus();
                showKeyBoard(v);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // The search action restarts from page 1 in the current tab; other editor actions
                // are not consumed.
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
        InputMethodManager inputMethod = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethod != null) {
            v.requestFocus();
            inputMethod.showSoftInput(v, 0);
        }
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyBoard(View v) {
        InputMethodManager inputMethod = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethod != null) {
            inputMethod.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        etSearch.clearFocus();
    }

    private void initTabControlView(){
        // Old tabs are removed first so that repeated count replies do not stack several TabViews.
        llTab.removeAllViews();
        List<SelectListItem> tabList = new ArrayList<>();
        tabList.add(new SelectListItem("待完成（" + unFinishCount + "）", "0"));
        tabList.add(new SelectListItem("已完成（" + finishCount + "）", "1"));
        // The current state is passed along with the two items; the labels carry the counts from
        // the last count reply.
        tabView = new TabView(this, tabList, state, true, new TabView.ITabClickListener() {
            @Override
            public void onClick(SelectListItem item) {
                // A tab click reloads only the list; the counts are not refetched, so the labels
                // keep their numbers until the next getCount.
                state = item.getValue();
                page = 1;
                getData();
            }
        });
        llTab.addView(tabView);
    }

    /**
     * 初始化刷新控件
     */
    private void initRefreshLayout(){
        // The adapter shares studentHomeworkList and is created with the student read in initView.
        adapter = new StudentHomeworkAdapter(this, studentHomeworkList, user);
        listview.setAdapter(adapter);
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
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    @OnClick({

    })
    public void onClick(View view){
        switch (view.getId()){

        }
    }

    private void getStudent(){
        RequestParams params = new RequestParams();
        // A single request with page size 9999 loads the whole roster. Its reply replaces userList
        // rather than appending to it.
        params.put("pageIndex", 1);
        params.put("pageSize", 9999);
        httpClient.post("/task/GetStudent", params, new HttpBaseHandler<PageList<User>>(this) {
            @Override
            public BaseResult<PageList<User>> getBaseResult(String data) {
                return JSON.parseObject(data, new TypeReference<BaseResult<PageList<User>>>() {});
            }

            @Override
            public void onSuccess(PageList<User> data, Header[] headers) {
                userList.clear();
                userList.addAll(data.getList());
                studentSpinnerAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The refresh indicator is also stopped when the roster request ends.
                finishRefresh(refreshLayout);
            }
        });
    }

    /**
     * Only a successful reply rebuilds the tabs and triggers the list load.
     */
    private void getCount(){
        RequestParams params = new RequestParams();
        params.put("StudentId", user.getId());
        httpClient.post("/homework/GetStudentHomeworkCount", params, new HttpBaseHandler<UserBadges>(this) {
            @Override
            public BaseResult<UserBadges> getBaseResult(String data) {
                return JSON.parseObject(data, new TypeReference<BaseResult<UserBadges>>() {});
            }

            @Override
            public void onSuccess(UserBadges data, Header[] headers) {
                finishCount = data.getStudentTaskFinishCount();
                unFinishCount = data.getStudentTaskUnFinishCount();
                initTabControlView();
                getData();
            }
        });
    }

    private void getData(){
        RequestParams params = new RequestParams();
        // The emptiness check runs on the untrimmed text, while the value sent is trimmed.
        if(StringUtil.isNotEmpty(etSearch.getText().toString())){
            params.put("Name", etSearch.getText().toString().trim());
        }
        params.put("StudentId", user.getId());
        params.put("IsFinish", Boolean.valueOf(state.equals("1")));
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        // The requested page is captured because page may change before the reply. For example, if
        // page 3 is requested and its reply has rows, page becomes 4 no matter what page held
        // meanwhile.
        final int requestPage = page;
        // This call's number; pre-increment makes every call unique.
        final int requestId = ++requestSeq;
        httpClient.post("/homework/GetStudentHomework", params, new HttpBaseHandler<PageList<StudentHomework>>(this) {
            @Override
            public BaseResult<PageList<StudentHomework>> getBaseResult(String data) {
                return JSON.parseObject(data, new TypeReference<BaseResult<PageList<StudentHomework>>>() {});
            }

            @Override
            public void onSuccess(PageList<StudentHomework> data, Header[] headers) {
                // A newer getData call or a student switch has happened since this request, so its
                // rows are discarded.
                if(requestId != requestSeq){
                    return;
                }
                // A first-page reply replaces the rows; later pages are appended.
                if(requestPage == 1){
                    studentHomeworkList.clear();
                }
                studentHomeworkList.addAll(data.getList());
                adapter.notifyDataSetChanged();
                // An empty page leaves page unchanged, so load-more asks for it again. The toast
                // shows only when rows are already listed.
                if(!data.getList().isEmpty()){
                    page = requestPage + 1;
                }else if(!studentHomeworkList.isEmpty()){
                    CommonUtils.showToast("数据加载完毕");
                }
                // Switches between the empty view and the list according to the rows now held.
                if(studentHomeworkList.size() == 0){
                    mLlStateful.showEmpty();
                }else{
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops the refresh or load-more indicator when the request ends.
                finishRefresh(refreshLayout);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // addActivity runs on every resume, while removeActivity runs only in onDestroy.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }
}
